// Stand-in for a native library (not served) that hides strings with DES. It decodes nothing: every
// string comes back as it was given.
package com.jni.crypt.project

object CryptDesManager {
    @JvmStatic
    fun decodeContent(content: String): String = content
}
