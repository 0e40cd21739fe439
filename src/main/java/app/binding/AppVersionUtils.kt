/*
 * Reads this app's version name from the package manager and returns "?" when the lookup throws.
 */
package app.binding

import android.content.Context

object AppVersionUtils {
    fun getVersionName(context: Context): String {
        try {
            val version: String = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName
            return version
        } catch (e: Exception) {
            return "?"
        }
    }
}
