package util

/** The base64 alphabet: the 6-bit value of each character, -1 outside it. */
object Base64Table {
    val alphabet = ByteArray(256) { -1 }.also { table ->
        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".forEachIndexed { i, c -> table[c.code] = i.toByte() }
    }

    fun isData(c: Char) = c.code < 256 && alphabet[c.code] >= 0
}
