// Stand-in for a native library (not served) that hides the app's strings. It decodes nothing:
// every string it is asked for comes back empty.
package com.alley.openssl.util

import android.content.Context

object JniManager {
    @JvmStatic
    fun stringKey(context: Context, data: String?): String = ""
}
