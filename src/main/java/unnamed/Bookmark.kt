/*
 * Holds an icon number, a name and a URL, and builds its text form by joining those fields with
 * strings made by XOR-ing byte arrays against a repeating key and reading the result as UTF-8.
 */
package unnamed

import java.nio.charset.StandardCharsets

data class Bookmark(val icon: Int, val name: String, val url: String) {
    companion object {
        /**
         * Changes data in place and returns that same array, so the caller's bytes are
         * overwritten; a non-empty data array needs a non-empty key, or key[0] throws.
         */
        private fun xorBytes(data: ByteArray, key: ByteArray): ByteArray {
            val dataLength = data.size
            val keyLength = key.size
            var keyIndex = 0

            for (i in 0..<dataLength) {
                // Wraps the key, so with a 3-byte key, data index 3 uses key[0] again.
                if (keyIndex >= keyLength) {
                    keyIndex = 0
                }
                data[i] = (data[i].toInt() xor key[keyIndex++].toInt()).toByte()
            }
            return data
        }

        fun decodeString(data: ByteArray, key: ByteArray): String {
            return String(xorBytes(data, key), StandardCharsets.UTF_8)
        }
    }

    /**
     * Each field is separated by a decoded string, with ")" appended last.
     */
    override fun toString(): String {
        return decodeString(byteArrayOf(), byteArrayOf()) + icon + decodeString(
            byteArrayOf(),
            byteArrayOf()
        ) + name + decodeString(byteArrayOf(), byteArrayOf()) + url + ")"
    }
}
