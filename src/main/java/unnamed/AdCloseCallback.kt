/*
 * Being a fun interface, it can be given as a Kotlin lambda.
 */
package unnamed

/** Called when a full-screen ad (interstitial or reward video) is closed. */
fun interface AdCloseCallback {
    fun onClose()
}
