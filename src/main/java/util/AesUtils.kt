package util

import app.binding.CryptoUtils

object AesUtils {
    /** AES/ECB/PKCS5Padding of Base64 text with a 16-byte key; text that does not decrypt comes back as it is. */
    fun decrypt(data: String, key: String): String = CryptoUtils.decryptWithKey(data, key)
}
