/*
 * Decrypts Base64-encoded AES/ECB/PKCS5 ciphertext with either the shared key or a supplied one,
 * and builds lowercase hex MD5 digests. Neither decrypt method reports bad ciphertext by throwing.
 * decrypt returns a fixed message string instead, and decryptWithKey returns its input unchanged.
 */
package app.binding

import android.annotation.SuppressLint
import android.util.Base64

import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object CryptoUtils {
    /**
     * Must be exactly 16 characters. With single-byte characters its UTF-8 bytes form a 128-bit
     * AES key, and any other length makes decrypt return a message instead of plaintext.
     */
    var KEY = "YOUR_16_CHAR_KEY";  //16位

    @SuppressLint("GetInstance")
    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, NoSuchPaddingException::class)
    fun decrypt(content: String): String {
        if (KEY.length != 16) {
            return "Key长度不是16位";
        }
        val key = SecretKeySpec(KEY.toByteArray(Charset.forName("utf-8")), "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding") // 创建密码器
        cipher.init(Cipher.DECRYPT_MODE, key) // 初始化
        // Input must be Base64 in the default alphabet. A wrong key or bad padding fails inside
        // doFinal and ends in the catch below.
        val result = Base64.decode(content.toByteArray(Charset.forName("UTF-8")), Base64.DEFAULT)
        try {
            val bytes = cipher.doFinal(result)
            return String(bytes, Charset.forName("UTF-8"))
        } catch (e: Exception) {
        }
        return "解密失败"
    }

    @SuppressLint("GetInstance")
    fun decryptWithKey(content: String, key: String): String {
        if (key.length != 16) {
            // A wrong key length gives back the input as is, the same result as a failed
            // decryption, so callers can't tell the two apart.
            return content;
        }
        val key = SecretKeySpec(key.toByteArray(Charset.forName("utf-8")), "AES")
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding") // 创建密码器
        cipher.init(Cipher.DECRYPT_MODE, key) // 初始化
        val cryptograph = Base64.decode(content.toByteArray(Charset.forName("UTF-8")), Base64.DEFAULT)
        try {
            val bytes = cipher.doFinal(cryptograph)
            return String(bytes, Charset.forName("UTF-8"))
        } catch (e: Exception) {
        }
        return content;
    }

    fun md5(content: String): String {
        return try {
            val instance: MessageDigest = MessageDigest.getInstance("MD5")
            val digest: ByteArray = instance.digest(content.toByteArray())
            val sb = StringBuffer()
            for (b in digest) {
                // Masking with 0xff maps the signed byte to 0..255, so -1 becomes 255 and then
                // "ff". Single digits are left-padded, so 10 becomes "a" and then "0a", which
                // makes a digest 32 characters long.
                var i: Int = b.toInt() and 0xff
                var hexString = Integer.toHexString(i)
                if (hexString.length < 2) {
                    hexString = "0$hexString"
                }
                sb.append(hexString)
            }
            sb.toString()
        } catch (e: Exception) {
            "md5加密失败：" + e.toString()
        }
    }

}
