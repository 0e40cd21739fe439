/*
 * Converts a response to the requested type: String and File go to the library's default
 * converter, and every other type needs a successful status and is parsed from the body with Gson.
 */
package converter

import com.drake.net.convert.NetConverter
import com.drake.net.exception.ConvertException
import com.drake.net.exception.ResponseException
import com.google.gson.Gson
import com.google.gson.JsonParseException

import java.io.File
import java.lang.reflect.Type

import okhttp3.Response

/** Strings as they come, files downloaded, anything else parsed from the JSON body with Gson. */
class ResponseConverter : NetConverter {
    override fun <R> onConvert(succeed: Type, response: Response): R? {
        if (succeed == String::class.java || succeed == File::class.java) {
            return NetConverter.onConvert(succeed, response)
        }
        if (!response.isSuccessful) throw ResponseException(response, "HTTP ${response.code}")
        // A missing body reads as empty text, for which Gson returns null rather than throwing.
        val body = response.body?.string() ?: ""
        return try {
            Gson().fromJson<R>(body, succeed)
        } catch (e: JsonParseException) {
            throw ConvertException(response, e.message, e)
        }
    }
}
