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
    fun decodeString(encoded: ByteArray, password: ByteArray): String =
        String(xorBytes(encoded, password), StandardCharsets.UTF_8)

    /**
     * Format a file size in bytes to a human-readable string with appropriate units
     * @param sizeBytes Size in bytes
     * @param hasSpace Whether to include space between number and unit
     * @return Formatted string
     */
    fun formatSize(sizeBytes: Long, hasSpace: Boolean = true): String {
        var size = sizeBytes.toFloat()
        var unit = decodeString(byteArrayOf(), byteArrayOf())
        // Move on to the next unit once the value exceeds 900
        if (size > 900) {
            size /= 1024
            unit = decodeString(
                byteArrayOf(),
                byteArrayOf()
            )
        }
        if (size > 900) {
            size /= 1024
            unit = decodeString(
                byteArrayOf(),
                byteArrayOf()
            )
        }
        if (size > 900) {
            size /= 1024
            unit = decodeString(
                byteArrayOf(),
                byteArrayOf()
            )
        }
        if (size > 900) {
            size /= 1024
            unit = decodeString(
                byteArrayOf(),
                byteArrayOf()
            )
        }
        if (size > 900) {
            size /= 1024
            unit = decodeString(
                byteArrayOf(),
                byteArrayOf()
            )
        }
        val formattedSize: String = when {
            size <= 0 -> decodeString(byteArrayOf(), byteArrayOf())
            size < 10 -> {
                val decimalFormat = DecimalFormat(
                    decodeString(
                        byteArrayOf(),
                        byteArrayOf()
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
                        byteArrayOf(),
                        byteArrayOf()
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
