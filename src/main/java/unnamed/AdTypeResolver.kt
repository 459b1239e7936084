package unnamed

import android.content.ContentValues
import android.content.Context
import cn.jpush.android.service.DataProvider
import java.nio.charset.StandardCharsets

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

    private const val versionThreshold = 10

    @JvmStatic
    private fun xorDecode(data: ByteArray, key: ByteArray): ByteArray {
        val length = data.size
        val keyLength = key.size
        // Always equals the data length; the class name length cancels out
        val neededLength = (AdTypeResolver::class.java.name.length + length - AdTypeResolver::class.java.name.length)
        var keyIndex = 0
        for (i in 0 until neededLength) {
            if (keyIndex >= keyLength) keyIndex = 0
            data[i] = (data[i].toInt() xor key[keyIndex].toInt()).toByte()
            keyIndex++
        }
        return data
    }

    @JvmStatic
    fun decodeXorString(data: ByteArray, key: ByteArray): String {
        val decodedBytes = xorDecode(data, key)
        return String(decodedBytes, StandardCharsets.UTF_8)
    }

    private val legacyAdTypeMap: Map<String, String> = mapOf(
        decodeXorString(
            ByteArray(0),
            byteArrayOf()
        ) to decodeXorString(
            ByteArray(0),
            byteArrayOf()
        ),
        decodeXorString(
            ByteArray(0),
            byteArrayOf()
        ) to decodeXorString(
            ByteArray(0),
            byteArrayOf()
        ),
        decodeXorString(
            ByteArray(0),
            byteArrayOf()
        ) to decodeXorString(
            ByteArray(0),
            byteArrayOf()
        ),
        decodeXorString(
            ByteArray(0),
            byteArrayOf()
        ) to decodeXorString(
            ByteArray(0),
            byteArrayOf()
        )
    )

    private val currentAdTypeMap: Map<String, String> = mapOf(
        decodeXorString(
            ByteArray(0),
            byteArrayOf()
        ) to decodeXorString(
            ByteArray(0),
            byteArrayOf()
        ),
        decodeXorString(
            ByteArray(0),
            byteArrayOf()
        ) to decodeXorString(
            ByteArray(0),
            byteArrayOf()
        ),
        decodeXorString(
            ByteArray(0),
            byteArrayOf()
        ) to decodeXorString(
            ByteArray(0),
            byteArrayOf()
        ),
        decodeXorString(
            ByteArray(0),
            byteArrayOf()
        ) to decodeXorString(
            ByteArray(0),
            byteArrayOf()
        )
    )

    @Synchronized
    fun resolveAdType(context: Context, adType: String): String {
        return try {
            val cursor = context.contentResolver.query(
                DataProvider.iiIiIiiI111iI1i1(),
                arrayOf(decodeXorString(
                    ByteArray(0),
                    byteArrayOf(
                        -10, 18, -93, -64, -91, -26, 12, -41, 84, 93, -106, 28, 118, -58, 72, 118, 55, 100
                    )
                )),
                null,
                null,
                null
            )

            cursor?.use {
                if (it.moveToFirst()) {
                    val version = it.getInt(it.getColumnIndexOrThrow(decodeXorString(
                        ByteArray(0),
                        byteArrayOf()
                    )))

                    val resolvedType = if (version >= versionThreshold) {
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
            decodeXorString(
                ByteArray(0),
                byteArrayOf()
            )
        }
    }

    @Synchronized
    fun incrementCounter(context: Context) {
        try {
            val cursor = context.contentResolver.query(
                DataProvider.iiIiIiiI111iI1i1(), emptyArray(), null, null, null
            )

            cursor?.use {
                if (it.moveToFirst()) {
                    val currentCount = it.getInt(
                        it.getColumnIndexOrThrow(decodeXorString(
                            ByteArray(0),
                            byteArrayOf()
                        ))
                    )
                    val values = ContentValues().apply {
                        put(decodeXorString(
                            ByteArray(0),
                            byteArrayOf()
                        ), currentCount + 1)
                    }
                    context.contentResolver.update(
                        DataProvider.iiIiIiiI111iI1i1(),
                        values,
                        null,
                        null
                    )
                }
            }
        } catch (e: Exception) {}
    }
}
