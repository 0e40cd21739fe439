// Stand-in for drake Net (not served): turns a response into the type that a request asks for.
package com.drake.net.convert

import com.drake.net.exception.ConvertException
import com.drake.net.exception.ResponseException
import com.drake.net.response.file

import java.io.File
import java.lang.reflect.Type

import okhttp3.Response

interface NetConverter {
    fun <R> onConvert(succeed: Type, response: Response): R?

    companion object DEFAULT : NetConverter {
        /** The text or the downloaded file of a successful response; anything else needs a converter. */
        @Suppress("UNCHECKED_CAST")
        override fun <R> onConvert(succeed: Type, response: Response): R? {
            if (!response.isSuccessful) throw ResponseException(response, "HTTP ${response.code}")
            return when (succeed) {
                String::class.java -> response.body?.string() as R?
                File::class.java -> response.file() as R
                else -> throw ConvertException(response, "No converter for $succeed")
            }
        }
    }
}
