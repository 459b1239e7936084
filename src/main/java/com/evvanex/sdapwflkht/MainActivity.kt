/*
 * Shows the main layout and hands this activity to TopOnAdManager. It then asks the manager to
 * load a native ad whose type AdTypeResolver picks from this activity and from a string decoded
 * from two byte arrays.
 */
package com.evvanex.sdapwflkht

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import unnamed.AdTypeResolver
import unnamed.TopOnAdManager

/** The launcher: the menu, the app list and the two ad containers. */
class MainActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        TopOnAdManager.bindActivity(this)
        // The activity is bound before the load is asked for. Both byte arrays are built fresh by
        // byteArrayOf on each call.
        TopOnAdManager.loadNativeAd(AdTypeResolver.resolveAdType(this, AdTypeResolver.decodeXorString(byteArrayOf(-51, -26, -113, -63, 114, 18), byteArrayOf(-93, -121, -5, -88, 4, 119))))
    }
}
