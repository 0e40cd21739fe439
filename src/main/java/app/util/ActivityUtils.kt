/*
 * Unwraps context wrappers until it reaches an Activity, and returns null when the chain ends
 * without one.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper

object ActivityUtils {
    fun findActivity(context: Context): Activity? {
        var c = context
        while (c !is Activity && c is ContextWrapper) c = c.baseContext
        return c as? Activity
    }
}
