package util

import app.binding.CryptoUtils

/** The middle 16 characters of the MD5 of [str]. */
fun strToMd5By16(str: String): String = CryptoUtils.md5(str).substring(8, 24)
