/*
 * Provides a fragment base that inflates its layout and passes the created view to the subclass's
 * initViews, plus a static helper that XORs bytes with a repeating key and reads them as UTF-8.
 */
package com.example.app.ui.main.menu

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import kotlin.experimental.xor

abstract class BaseFragment(layoutId: Int) : Fragment(layoutId) {

    companion object {
        // 将异或后的字节数组解码为UTF-8字符串
        @JvmStatic
        fun decodeXorString(encoded: ByteArray, key: ByteArray): String {
            val decoded = xorBytes(encoded, key)
            return String(decoded, Charsets.UTF_8)
        }
        /**
         * Overwrites data in place and returns it; a 5-byte array with a 2-byte key uses key
         * indices 0,1,0,1,0.
         */
        private fun xorBytes(data: ByteArray, key: ByteArray): ByteArray {
            val dataLen = data.size
            val keyLen = key.size
            var keyIndex = 0
            for (i in 0 until dataLen) {
                if (keyIndex >= keyLen) {
                    keyIndex = 0
                }
                data[i] = data[i] xor key[keyIndex]
                keyIndex++
            }
            return data
        }
    }
    abstract fun initViews(view: View)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews(view)
    }
}
