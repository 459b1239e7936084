/*
 * Runs a form screen with two text fields, a submit control and a close control. onCreate inflates
 * the layout and then wires the controls in initView. A submit checks the fields in order and
 * shows a toast whose text is decoded from byte arrays by the companion's XOR helper. Both fields
 * are cleared only when neither is empty. The close control simply finishes the activity.
 */
package com.jd.open.api.sdk.domain.kplunion.GoodsService.response.query

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.evvanex.sdapwflkht.R

import java.nio.charset.StandardCharsets

class SolitaireActivity : AppCompatActivity() {

    companion object {
        @JvmStatic
        fun decodeXorString(data: ByteArray, key: ByteArray): String {
            val result = xorInPlace(data, key)
            return String(result, StandardCharsets.UTF_8)
        }

        // XORs data with the repeating key, modifying data in place
        @JvmStatic
        fun xorInPlace(data: ByteArray, key: ByteArray): ByteArray {
            // The key index restarts at 0 once it reaches the key length, so the key repeats over
            // the data. This helper mutates data and returns the same array.
            var keyIndex = 0
            val keySize = key.size
            for (i in 0 until data.size) {
                if (keyIndex >= keySize) keyIndex = 0
                data[i] = (data[i].toInt() xor key[keyIndex].toInt()).toByte()
                keyIndex++
            }
            return data
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = getColor(R.color.mnmmmmMmmmMmMmMnmM)
        setContentView(R.layout.oOOoOoooOOooooO)
        // This must run after setContentView, because findViewById only finds views once the
        // layout is inflated.
        initView()
    }

    fun initView() {
        findViewById<TextView>(R.id.nmnmmnnNmnNnN).setOnClickListener { onSubmitClick(it) }
        findViewById<ImageView>(R.id.nmnNmmmnnNnNnmnN).setOnClickListener { onCloseClick(it) }
    }

    fun onCloseClick(view: View) {
        finish()
    }

    fun onSubmitClick(view: View) {
        // The branches are checked top to bottom, so if both fields are empty, only the first
        // field's message is shown.
        val message = when {
            // A field holding only spaces counts as non-empty here. The 26 data bytes run past the
            // 16-byte key, so bytes 16 to 25 reuse key[0] to key[9].
            findViewById<EditText>(R.id.mmMmMmmnmMnnmmMn).text.isNullOrEmpty() -> decodeXorString(byteArrayOf(7, -106, -30, -75, -119, 120, -86, 123, -98, -108, -85, -60, -78, 107, 126, -18, 37, -38, -31, -79, -97, 121, -24, 127, -109, -117), byteArrayOf(87, -6, -121, -44, -6, 29, -118, 30, -16, -32, -50, -74, -110, 18, 17, -101))
            findViewById<EditText>(R.id.i11iiiiiIiIiI1i).text.isNullOrEmpty() -> decodeXorString(byteArrayOf(-110, -31, 120, 7, -31, -49, -65, 101, 91, 86, 48, -3, -20, 22, 69, -24, -80, -83, 126, 9, -4, -34, -2, 99, 65), byteArrayOf(-62, -115, 29, 102, -110, -86, -97, 0, 53, 34, 85, -113, -52, 111, 42, -99))
            else -> {
                // The inputs are cleared only on this branch, so a rejected submit keeps what the
                // user typed.
                findViewById<EditText>(R.id.mmMmMmmnmMnnmmMn).setText("")
                findViewById<EditText>(R.id.i11iiiiiIiIiI1i).setText("")
                // The 35 data bytes wrap the 16-byte key twice, and bytes 32 to 34 use key[0] to
                // key[2].
                decodeXorString(byteArrayOf(33, 73, 90, 72, -1, -25, -14, 113, -116, -41, -23, 3, 53, -64, -17, -43, 17, 67, 90, 69, -1, -76, -87, 48, -122, -104, -17, 4, 119, -53, -29, -60, 1, 68, 95), byteArrayOf(117, 33, 59, 38, -108, -108, -34, 81, -11, -72, -100, 113, 21, -90, -118, -80))
            }
        }
        // Every tap shows exactly one short toast, whichever branch produced the message.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
