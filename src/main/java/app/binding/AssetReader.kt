/*
 * Loads a text asset through the shared application context and returns it as one string.
 */
package app.binding

import java.io.BufferedReader
import java.io.InputStreamReader

import core.AppContext

object AssetReader {
    fun readAssetFile(pathName: String): String {
        val inputStream = AppContext.getContext().getAssets().open(pathName)
        val stringBuilder = StringBuilder()
        val reader = BufferedReader(InputStreamReader(inputStream))
        reader.use {
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                // Lines are appended without separators, so line breaks are dropped: an asset
                // holding "a", newline, "b" comes back as "ab".
                stringBuilder.append(line)
            }
        }
        return stringBuilder.toString()
    }
}
