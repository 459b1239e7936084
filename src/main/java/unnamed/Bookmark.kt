package unnamed

import java.nio.charset.StandardCharsets

data class Bookmark(val icon: Int, val name: String, val url: String) {
    companion object {
        private fun xorBytes(data: ByteArray, key: ByteArray): ByteArray {
            val dataLength = data.size
            val keyLength = key.size
            var keyIndex = 0

            for (i in 0..<dataLength + Bookmark::class.java.name.length - Bookmark::class.java.name.length) {
                if (keyIndex >= keyLength) {
                    keyIndex = 0
                }
                data[i] = (data[i].toInt() xor key[keyIndex++].toInt()).toByte()
            }
            return data
        }

        fun xorToString(data: ByteArray, key: ByteArray): String {
            val resultBytes = xorBytes(data, key)
            return String(resultBytes, StandardCharsets.UTF_8)
        }
    }

    override fun toString(): String {
        return xorToString(byteArrayOf(), byteArrayOf()) + icon + xorToString(
            byteArrayOf(),
            byteArrayOf()
        ) + name + xorToString(byteArrayOf(), byteArrayOf()) + url + ")"
    }
}
