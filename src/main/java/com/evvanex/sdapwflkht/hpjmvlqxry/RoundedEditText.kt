/*
 * A multi-line EditText that draws itself as a white card with rounded corners. The init block
 * sets a GradientDrawable background with a light-grey border and elevation, then padding, text
 * and hint colours, and a text size. The companion holds a repeating-key XOR decoder that turns a
 * byte array into UTF-8 text.
 */
package com.evvanex.sdapwflkht.hpjmvlqxry

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import java.nio.charset.StandardCharsets
import kotlin.experimental.xor

class RoundedEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs) {

    init {
        applyBackground()
        // Padding is given in raw pixels, so it looks smaller on denser screens.
        setPadding(32, 32, 32, 32)
        setTextColor(Color.DKGRAY)
        setHintTextColor(Color.LTGRAY)
        // This property setter takes scaled pixels, so the text follows the user's font size
        // setting.
        textSize = 18f
        // Turning single-line off lets the text wrap, and the next line caps the view at ten lines
        // of height.
        setSingleLine(false)
        setMaxLines(10)
    }

    private fun applyBackground() {
        val drawable = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = 16f
            setColor(Color.WHITE)
            setStroke(3, Color.LTGRAY)
        }
        background = drawable
        elevation = 6f
    }

    companion object {
        @JvmStatic
        private fun xorBytes(data: ByteArray, key: ByteArray): ByteArray {
            val dataLength = data.size
            val keyLength = key.size
        
            var keyIndex = 0
            for (index in 0 until dataLength) {
                // The key repeats over the data. With 5 data bytes and a 2-byte key, key indices
                // 0, 1, 0, 1, 0 are used. A non-empty data array needs a non-empty key, since
                // key[0] is read for the first byte.
                if (keyIndex >= keyLength) {
                    keyIndex = 0
                }
                // The result is written back into data, so the caller's array is overwritten and
                // returned.
                data[index] = (data[index] xor key[keyIndex])
                keyIndex++
            }
        
            return data
        }
    
        @JvmStatic
        fun decodeString(data: ByteArray, key: ByteArray): String {
            val decrypted = xorBytes(data, key)
            // The XORed bytes are read as UTF-8, so a byte run that is not valid UTF-8 turns into
            // replacement characters.
            return String(decrypted, StandardCharsets.UTF_8)
        }
    }
}
