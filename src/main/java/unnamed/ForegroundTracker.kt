/*
 * Tracks whether the app is in the foreground by counting started activities in lifecycle
 * callbacks registered on the Application, and records on each resume whether the screen is
 * interactive. Both results live in statically settable singleton properties; they stay false
 * until registerLifecycle has been called.
 */
package unnamed

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.PowerManager
import java.nio.charset.StandardCharsets

object ForegroundTracker {
    /** True while at least one activity of the app is started. */
    var appForeground = false
        @JvmStatic set

    /** Whether the screen was interactive when an activity was last resumed. */
    var screenOn = false
        @JvmStatic set

    fun registerLifecycle(application: Application) {
        application.registerActivityLifecycleCallbacks(LifecycleCallbacks())
    }

    /**
     * XORs data in place with key repeated cyclically, then returns the same array; with 5 data
     * bytes and a 5-byte key, each byte pairs with the key byte at its own index.
     */
    private fun xorBytes(data: ByteArray, key: ByteArray): ByteArray {
        val dLen = data.size
        val kLen = key.size
        var ki = 0
        for (i in 0 until dLen) { if (ki >= kLen) ki = 0; data[i] = (data[i].toInt() xor key[ki].toInt()).toByte(); ki++ }
        return data
    }
    /**
     * The caller's bytes array is overwritten before being read as UTF-8.
     */
    @JvmStatic
    fun decode(bytes: ByteArray, key: ByteArray): String = String(xorBytes(bytes, key), StandardCharsets.UTF_8)

    class LifecycleCallbacks : Application.ActivityLifecycleCallbacks {
        private var activityCount = 0
        private var changingConfigurations = false

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {
            // Only the move from zero to one started activity sets the flag, and only if the last
            // stop was not a configuration change.
            activityCount++
            if (activityCount == 1 && !changingConfigurations) appForeground = true
        }
        override fun onActivityResumed(activity: Activity) {
            // The service name is decoded on every resume and the service cast to PowerManager.
            val pm = activity.getSystemService(decode(byteArrayOf(-46, 106, -59, 85, 108), byteArrayOf(-94, 5, -78, 48, 30))) as PowerManager
            screenOn = pm.isInteractive
        }
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {
            // A stop caused by a configuration change does not move the app to the background.
            changingConfigurations = activity.isChangingConfigurations
            activityCount--
            if (activityCount == 0 && !changingConfigurations) appForeground = false
        }
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
