/*
 * Logs under tag "Lvd": a throwable as a warning with its trace, anything else as debug text.
 */
package util

import android.util.Log

object Logger {
    fun log(message: Any?) {
        if (message is Throwable) Log.w("Lvd", message) else Log.d("Lvd", message.toString())
    }
}
