/*
 * Maps an ad type key to a stored name chosen by a version number read from the content provider
 * at DataProvider.adsUri(), and bumps a counter column in that same provider. Every string literal
 * is held as a byte array paired with a key and turned into text by decodeXorString, which runs
 * xorDecode and then reads the bytes as UTF-8. resolveAdType reads the version from the first
 * provider row. It picks currentAdTypeMap when that version is at least versionThreshold and
 * legacyAdTypeMap otherwise, and it returns a fixed fallback string on any exception.
 * incrementCounter does a read-then-update of one integer column, and both public methods lock on
 * the same object.
 */
package unnamed

import android.content.ContentValues
import android.content.Context
import cn.jpush.android.service.DataProvider
import java.nio.charset.StandardCharsets

/**
 * As a Kotlin object, its properties are built once, in declaration order, on first access, so
 * each constant and map entry is decoded only at that point.
 */
object AdTypeResolver {

    private val encodedConstant01: String = decodeXorString(
        ByteArray(0),
        byteArrayOf()
    )

    @JvmField
    val encodedConstant02: String = decodeXorString(
        ByteArray(0),
        byteArrayOf()
    )

    @JvmField
    val encodedConstant03: String = decodeXorString(
        ByteArray(0),
        byteArrayOf()
    )

    @JvmField
    val encodedConstant04: String = decodeXorString(
        ByteArray(0),
        byteArrayOf()
    )

    @JvmField
    val encodedConstant05: String = decodeXorString(
        ByteArray(0),
        byteArrayOf()
    )

    @JvmField
    val encodedConstant06: String = decodeXorString(
        ByteArray(0),
        byteArrayOf()
    )

    @JvmField
    val encodedConstant07: String = decodeXorString(
        ByteArray(0),
        byteArrayOf()
    )

    @JvmField
    val encodedConstant08: String = decodeXorString(
        ByteArray(0),
        byteArrayOf()
    )

    @JvmField
    val encodedConstant09: String = decodeXorString(
        ByteArray(0),
        byteArrayOf()
    )

    @JvmField
    val encodedConstant10: String = decodeXorString(
        ByteArray(0),
        byteArrayOf()
    )

    @JvmField
    val encodedConstant11: String = decodeXorString(
        ByteArray(0),
        byteArrayOf()
    )

    @JvmField
    val encodedConstant12: String = decodeXorString(
        ByteArray(0),
        byteArrayOf()
    )

    @JvmField
    val encodedConstant13: String = decodeXorString(
        ByteArray(0),
        byteArrayOf()
    )

    @JvmField
    val encodedConstant14: String = decodeXorString(
        ByteArray(0),
        byteArrayOf()
    )

    @JvmField
    val encodedConstant15: String = decodeXorString(
        ByteArray(0),
        byteArrayOf()
    )

    @JvmField
    val encodedConstant16: String = decodeXorString(
        ByteArray(0),
        byteArrayOf()
    )

    @JvmField
    val encodedConstant17: String = decodeXorString(
        ByteArray(0),
        byteArrayOf()
    )

    @JvmField
    val encodedConstant18: String = decodeXorString(
        ByteArray(0),
        byteArrayOf()
    )

    @JvmField
    val encodedConstant19: String = decodeXorString(
        ByteArray(0),
        byteArrayOf()
    )

    @JvmField
    val encodedConstant20: String = decodeXorString(
        ByteArray(0),
        byteArrayOf()
    )

    @JvmField
    val encodedConstant21: String = decodeXorString(
        ByteArray(0),
        byteArrayOf()
    )

    @JvmField
    val encodedConstant22: String = decodeXorString(
        ByteArray(0),
        byteArrayOf()
    )

    @JvmField
    val encodedConstant23: String = decodeXorString(
        ByteArray(0),
        byteArrayOf()
    )

    @JvmField
    val encodedConstant24: String = decodeXorString(
        ByteArray(0),
        byteArrayOf()
    )

    @JvmField
    val encodedConstant25: String = decodeXorString(
        ByteArray(0),
        byteArrayOf()
    )

    @JvmField
    val encodedConstant26: String = decodeXorString(
        ByteArray(0),
        byteArrayOf()
    )

    @JvmField
    val encodedConstant27: String = decodeXorString(
        ByteArray(0),
        byteArrayOf()
    )

    @JvmField
    val encodedConstant28: String = decodeXorString(
        ByteArray(0),
        byteArrayOf()
    )

    /**
     * Dividing line between the two maps: a version of 10 or 12 selects currentAdTypeMap, while 9
     * selects legacyAdTypeMap.
     */
    private const val versionThreshold = 10

    @JvmStatic
    private fun xorDecode(data: ByteArray, key: ByteArray): ByteArray {
        val keyLength = key.size
        var keyIndex = 0
        for (i in 0 until data.size) {
            // Resetting the index once it reaches the key length lets a short key cover longer
            // data.
            if (keyIndex >= keyLength) keyIndex = 0
            // Both bytes are widened to Int for the xor and cut back with toByte, and only the low
            // eight bits survive, so sign extension has no effect on the result.
            data[i] = (data[i].toInt() xor key[keyIndex].toInt()).toByte()
            keyIndex++
        }
        return data
    }

    @JvmStatic
    fun decodeXorString(data: ByteArray, key: ByteArray): String {
        val decodedBytes = xorDecode(data, key)
        // The String constructor replaces invalid UTF-8 sequences with replacement characters
        // rather than throwing.
        return String(decodedBytes, StandardCharsets.UTF_8)
    }

    /**
     * Table used by resolveAdType when the provider's version is below versionThreshold; a key is
     * an adType argument and its value is what gets returned.
     */
    private val legacyAdTypeMap: Map<String, String> = mapOf(
        decodeXorString(
            byteArrayOf(60, -78, 51, -103, -27, 64),
            byteArrayOf(82, -45, 71, -16, -109, 37)
        ) to decodeXorString(
            byteArrayOf(97, 16, -67, -107, -64, -75, 43, 85, -12, 81, -41, 24, -83),
            byteArrayOf(13, 117, -38, -12, -93, -52, 116, 59, -107, 37, -66, 110, -56)
        ),
        decodeXorString(
            byteArrayOf(-2, 66, -46, 48),
            byteArrayOf(-104, 39, -73, 84)
        ) to decodeXorString(
            byteArrayOf(93, -59, 42, -93, -82, -119, -5, 112, -18, 91, -3),
            byteArrayOf(49, -96, 77, -62, -51, -16, -92, 22, -117, 62, -103)
        ),
        decodeXorString(
            byteArrayOf(33, 54, 6, -88, 94, 16, 60, -86, 107, -78, -94, 42),
            byteArrayOf(72, 88, 114, -51, 44, 99, 72, -61, 31, -37, -61, 70)
        ) to decodeXorString(
            byteArrayOf(-124, 33, -27, -18, -18, -44, 51, -38, -100, -73, 115, -76, -121, -8, 103, 99, -127, 37, -18),
            byteArrayOf(-24, 68, -126, -113, -115, -83, 108, -77, -14, -61, 22, -58, -12, -116, 14, 23)
        ),
        decodeXorString(
            byteArrayOf(-4, 31, 45, 89, 56, 110),
            byteArrayOf(-114, 122, 90, 56, 74, 10)
        ) to decodeXorString(
            byteArrayOf(108, 69, 0, -10, 94, 82, -22, -53, -43, 39, 27, -51, -2),
            byteArrayOf(0, 32, 103, -105, 61, 43, -75, -71, -80, 80, 122, -65, -102)
        )
    )

    /**
     * Chosen when the provider version is at least versionThreshold; an adType missing here sends
     * resolveAdType to its fallback even if legacyAdTypeMap holds that key.
     */
    private val currentAdTypeMap: Map<String, String> = mapOf(
        decodeXorString(
            byteArrayOf(60, 121, 123, 15, 73, 56),
            byteArrayOf(82, 24, 15, 102, 63, 93)
        ) to decodeXorString(
            byteArrayOf(-40, -65, 90, 16, -58, 40, 31, 67, 49, -66, -66, 72, -117, -68),
            byteArrayOf(-69, -54, 40, 98, -93, 70, 107, 28, 95, -33, -54, 33, -3, -39)
        ),
        decodeXorString(
            byteArrayOf(31, -3, -33, -75),
            byteArrayOf(121, -104, -70, -47)
        ) to decodeXorString(
            byteArrayOf(-123, -51, -77, 119, -59, -103, -64, -28, 91, -3, 5, 58),
            byteArrayOf(-26, -72, -63, 5, -96, -9, -76, -69, 61, -104, 96, 94)
        ),
        decodeXorString(
            byteArrayOf(-101, -24, 26, 56, -113, 16, -55, -119, 123, -71, -120, 116),
            byteArrayOf(-14, -122, 110, 93, -3, 99, -67, -32, 15, -48, -23, 24)
        ) to decodeXorString(
            byteArrayOf(78, -88, -8, -89, 1, 58, 46, -64, -74, 101, 32, -84, 65, 102, 2, 97, 89, -76, -21, -71),
            byteArrayOf(45, -35, -118, -43, 100, 84, 90, -97, -33, 11, 84, -55, 51, 21, 118, 8)
        ),
        decodeXorString(
            byteArrayOf(-18, -58, -7, -10, -2, -100),
            byteArrayOf(-100, -93, -114, -105, -116, -8)
        ) to decodeXorString(
            byteArrayOf(104, 56, 14, -27, -120, 40, 78, -124, 76, 27, -77, 18, -118, 45),
            byteArrayOf(11, 77, 124, -105, -19, 70, 58, -37, 62, 126, -60, 115, -8, 73)
        )
    )

    @Synchronized
    fun resolveAdType(context: Context, adType: String): String {
        return try {
            // Asks for one column with no selection or sort order, so the row read below is
            // whichever row the provider returns first.
            val cursor = context.contentResolver.query(
                DataProvider.adsUri(),
                arrayOf(decodeXorString(
                    byteArrayOf(-59, 82, 2, 78, 30, -83, 111, 80, -22, -54),
                    byteArrayOf(-74, 58, 109, 57, 65, -50, 0, 37, -124, -66)
                )),
                null,
                null,
                null
            )

            // use closes the cursor on every path, including the early return and any exception
            // thrown inside the block.
            cursor?.use {
                // Only the first row is consulted, and an empty cursor goes on to the
                // IllegalStateException below.
                if (it.moveToFirst()) {
                    // getColumnIndexOrThrow throws IllegalArgumentException when the column is
                    // absent, and the outer catch turns that into the fallback value.
                    val version = it.getInt(it.getColumnIndexOrThrow(decodeXorString(
                        byteArrayOf(-54, 16, 52, -10, 10, -103, 38, -81, -105, -16),
                        byteArrayOf(-71, 120, 91, -127, 85, -6, 73, -38, -7, -124)
                    )))

                    val resolvedType = if (version >= versionThreshold) {
                        // An adType that is not a key in the chosen map throws here, so it also
                        // ends in the fallback return rather than reaching the caller.
                        currentAdTypeMap[adType] ?: throw IllegalArgumentException(decodeXorString(
                            ByteArray(0),
                            byteArrayOf()
                        ))
                    } else {
                        legacyAdTypeMap[adType] ?: throw IllegalArgumentException(decodeXorString(
                            ByteArray(0),
                            byteArrayOf()
                        ))
                    }

                    // Because use is inline, this return leaves resolveAdType directly, after the
                    // cursor has been closed.
                    return resolvedType
                }
            }

            // No cursor or no row: fall through to the default value below
            throw IllegalStateException(
                decodeXorString(
                    byteArrayOf(
                        109, -96, 108, 20, -116, 122, -61, 21, -43, 4, -28, 13, -99, 42, 74, -91, 37, 27, -122, 107, -115, 21
                    ),
                    byteArrayOf()
                )
            )
        } catch (e: Exception) {
            // Every Exception ends here, whether from a null cursor, an empty result, a missing
            // column, a provider failure or an unknown adType. Callers therefore get this one
            // string and cannot tell these cases apart from a real mapping with the same value.
            decodeXorString(
                byteArrayOf(-14, 8, 64, -41, -15, -62, 1, 95, -69, -127, -79, 78, -45, -6, 47, 27, -30),
                byteArrayOf(-106, 109, 38, -74, -124, -82, 117, 0, -53, -19, -48, 45, -74, -105, 74, 117)
            )
        }
    }

    /**
     * Shares the object lock with resolveAdType, so within this process two increments cannot
     * interleave their read and write; other processes using the provider are not covered by this
     * lock.
     */
    @Synchronized
    fun incrementCounter(context: Context) {
        try {
            // Queries the same URI as resolveAdType, and the count is taken from the first row
            // that comes back.
            val cursor = context.contentResolver.query(
                DataProvider.adsUri(), emptyArray(), null, null, null
            )

            cursor?.use {
                if (it.moveToFirst()) {
                    // A missing column throws here, and the catch at the end skips the whole
                    // increment without any signal to the caller.
                    val currentCount = it.getInt(
                        it.getColumnIndexOrThrow(decodeXorString(
                            byteArrayOf(-58, 13, 116, -10, 24, 70, -21, -75, 66, -75),
                            byteArrayOf(-75, 101, 27, -127, 71, 37, -124, -64, 44, -63)
                        ))
                    )
                    // Writes back the value read plus one, so 4 becomes 5; at Int.MAX_VALUE the
                    // Kotlin addition wraps to Int.MIN_VALUE.
                    val values = ContentValues().apply {
                        put(decodeXorString(
                            byteArrayOf(-88, 57, 1, -48, -20, -83, -32, 64, -29, 68),
                            byteArrayOf(-37, 81, 110, -89, -77, -50, -113, 53, -115, 48)
                        ), currentCount + 1)
                    }
                    // No selection is passed, so the provider behind adsUri decides which rows
                    // receive the new count.
                    context.contentResolver.update(
                        DataProvider.adsUri(),
                        values,
                        null,
                        null
                    )
                }
            }
        } catch (e: Exception) {}
    }
}
