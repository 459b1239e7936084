/*
 * Shows a screen with a toolbar, a version label and three clickable views, each wired in onCreate
 * to a static helper in the companion object that starts another activity. The sharing helper
 * builds its intent action and the prefix of its data URI by XOR-ing byte arrays with a repeating
 * key and reading the result as UTF-8, then appends the app's own package name. The two other
 * helpers start fixed activity classes from the imported map and social libraries. The toolbar's
 * home item closes the screen.
 */
package cn.melvono.service

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.amap.api.maps.offlinemap.OfflineMapActivity
import com.evvanex.sdapwflkht.R
import com.umeng.socialize.douyin.DYCallbackActivity

import java.nio.charset.StandardCharsets
import kotlin.experimental.xor

import unnamed.ImmersiveBarHelper

class JTransitActivity : AppCompatActivity() {
    lateinit var rootLayout: ViewGroup
    lateinit var shareView: ViewGroup
    lateinit var offlineMapView: ViewGroup
    lateinit var callbackView: ViewGroup
    lateinit var versionText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_transit)
        ImmersiveBarHelper.with(this)
            .transparentStatusBar()
            .init()
        // Top padding equal to the status bar height is added only in immersive mode, so content
        // is not drawn under the transparent status bar.
        if (ImmersiveBarHelper.isImmersive()) {
            findViewById<ViewGroup>(R.id.root_layout).setPadding(0, ImmersiveBarHelper.statusBarHeight(), 0, 0)
        }

        rootLayout = findViewById(R.id.root_layout)
        versionText = findViewById(R.id.version_text)
        shareView = findViewById(R.id.share_view)
        offlineMapView = findViewById(R.id.offline_map_view)
        callbackView = findViewById(R.id.callback_view)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        try {
            val packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_META_DATA)
            // The format string receives the package's version name as its argument.
            versionText.text = String.format(resources.getString(R.string.version_format), packageInfo.versionName)
        } catch (e: Exception) {
            // The version label is left unset when package info is unavailable.
        }
        shareView.setOnClickListener { view -> shareApp(this, view) }
        offlineMapView.setOnClickListener { view -> openOfflineMap(this, view) }
        callbackView.setOnClickListener { view -> openCallbackActivity(this, view) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // After finish() on the home item, the call still falls through to the superclass and
        // returns its result rather than true.
        return super.onOptionsItemSelected(item)
    }

    companion object {
        @JvmStatic
        fun shareApp(activity: JTransitActivity, view: View) {
            val intent = Intent(decodeString(byteArrayOf(89, -96, 9, 22, -106, -14, 113, -24, 33, -46, -124, 57, 115, 62, -70, -34, 91, -70, 4, 11, -105, -75, 67, -113, 13, -21), byteArrayOf(56, -50, 109, 100, -7, -101, 21, -58, 72, -68, -16, 92, 29, 74, -108, -65)))
            intent.data = Uri.parse(decodeString(byteArrayOf(-83, -108, -63, 67, 111, 32, 23, -43, 122, -31, -109, 1, 119, -21, 101, -111, -1, -100, -41, 21), byteArrayOf(-64, -11, -77, 40, 10, 84, 45, -6, 85, -123, -10, 117, 22, -126, 9, -30)) + activity.packageName)
            // Wrapping the intent in a chooser with an empty title lets the user pick the handling
            // app each time.
            activity.startActivity(Intent.createChooser(intent, ""))
        }

        @JvmStatic
        fun openOfflineMap(activity: JTransitActivity, view: View) {
            activity.startActivity(Intent(activity, OfflineMapActivity::class.java))
        }

        @JvmStatic
        fun openCallbackActivity(activity: JTransitActivity, view: View) {
            activity.startActivity(Intent(activity, DYCallbackActivity::class.java))
        }

        @JvmStatic
        fun decodeString(data: ByteArray, key: ByteArray): String {
            // xorBytes overwrites the data array passed in, so each call needs a fresh array; the
            // literals at the call sites are created anew on every call.
            val decoded = xorBytes(data, key)
            return String(decoded, StandardCharsets.UTF_8)
        }

        // XORs the data in place with the repeating key.
        @JvmStatic
        fun xorBytes(data: ByteArray, key: ByteArray): ByteArray {
            var dataIndex = 0
            var keyIndex = 0
            val dataLength = data.size
            val keyLength = key.size
            while (dataIndex < dataLength) {
                // Resetting the key index makes a shorter key repeat; for example, 26 data bytes
                // with a 16-byte key use key bytes 0 to 15, then 0 to 9. An empty key with
                // non-empty data fails at key[0].
                if (keyIndex >= keyLength) {
                    keyIndex = 0
                }
                // The xor from kotlin.experimental works on Byte directly, so the result needs no
                // conversion.
                data[dataIndex] = (data[dataIndex] xor key[keyIndex])
                dataIndex++
                keyIndex++
            }
            // The returned array is the same object as data, not a copy.
            return data
        }
    }
}
