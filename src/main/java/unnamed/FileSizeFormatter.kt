/*
 * Turns a byte count into a short readable size. The value is divided by 1024 while it exceeds
 * 900, at most five times, then formatted by magnitude and joined to its unit with or without a
 * space. Unit labels and number patterns are stored as byte arrays and turned into text by XOR
 * with a repeating key, read as UTF-8.
 */
package unnamed

import java.math.RoundingMode
import java.nio.charset.StandardCharsets
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.experimental.xor
import kotlin.math.roundToInt

/**
 * File size formatter
 * Formats file sizes in bytes to human-readable strings with units
 * Uses binary units: each unit step divides by 1024
 */
object FileSizeFormatter {
    /**
     * XORs each byte with the key byte at the same position modulo the key length. It writes into
     * data and returns that same array.
     */
    @JvmStatic
    private fun xorBytes(data: ByteArray, key: ByteArray): ByteArray {
        val keyLen = key.size
        var keyIndex = 0

        for (i in data.indices) {
            if (keyIndex >= keyLen) keyIndex = 0
            data[i] = (data[i] xor key[keyIndex])
            keyIndex++
        }
        return data
    }

    @JvmStatic
    fun decodeString(encoded: ByteArray, key: ByteArray): String =
        String(xorBytes(encoded, key), StandardCharsets.UTF_8)

    /**
     * Format a file size in bytes to a human-readable string with appropriate units
     * @param sizeBytes Size in bytes
     * @param hasSpace Whether to include space between number and unit
     * @return Formatted string
     */
    fun formatSize(sizeBytes: Long, hasSpace: Boolean = true): String {
        // Float keeps the fractional results of the divisions. The first unit applies when no
        // division happens.
        var size = sizeBytes.toFloat()
        var unit = decodeString(byteArrayOf(-75), byteArrayOf(-9, 77, 3, 92))
        // Move on to the next unit once the value exceeds 900
        if (size > 900) {
            // For example, 1,000,000 bytes gives 976.5625 here and about 0.954 after the next
            // step, so exactly two divisions apply.
            size /= 1024
            unit = decodeString(
                byteArrayOf(-20, 75),
                byteArrayOf(-89, 9, 109, 25)
            )
        }
        if (size > 900) {
            size /= 1024
            unit = decodeString(
                byteArrayOf(-67, -11),
                byteArrayOf(-16, -73, -2, 48)
            )
        }
        if (size > 900) {
            size /= 1024
            unit = decodeString(
                byteArrayOf(-74, 77),
                byteArrayOf(-15, 15, -14, 78)
            )
        }
        if (size > 900) {
            size /= 1024
            unit = decodeString(
                byteArrayOf(110, 89),
                byteArrayOf(58, 27, -49, -31)
            )
        }
        // This is the last step. A value still above 900 stays in this unit and reaches the
        // whole-number branch.
        if (size > 900) {
            size /= 1024
            unit = decodeString(
                byteArrayOf(93, -80),
                byteArrayOf(13, -14, 112, 19)
            )
        }
        // Branches are tested in order, so anything from 100 up, such as 512.4, is rounded to a
        // whole number like 512.
        val formattedSize: String = when {
            // Zero and negative sizes all map to one fixed string.
            size <= 0 -> decodeString(byteArrayOf(55), byteArrayOf(7, 103, 83, -9))
            // Values below 10 and below 100 use separate patterns. English symbols fix the decimal
            // separator whatever the default locale is.
            size < 10 -> {
                val decimalFormat = DecimalFormat(
                    decodeString(
                        byteArrayOf(-11, 103, -106, 120),
                        byteArrayOf(-59, 73, -90, 72)
                    ),
                    DecimalFormatSymbols(Locale.ENGLISH)
                ).apply {
                    roundingMode = RoundingMode.HALF_UP
                }
                decimalFormat.format(size)
            }

            size < 100 -> {
                val decimalFormat = DecimalFormat(
                    decodeString(
                        byteArrayOf(-55, -112, -101),
                        byteArrayOf(-7, -66, -85, -42)
                    ),
                    DecimalFormatSymbols(Locale.ENGLISH)
                ).apply {
                    roundingMode = RoundingMode.HALF_UP
                }
                decimalFormat.format(size)
            }

            else -> size.roundToInt().toString()
        }

        return if (hasSpace) {
            "$formattedSize $unit"
        } else {
            "$formattedSize$unit"
        }
    }
}
