/*
 * Screen checks: portrait counts every orientation but landscape. A navigation bar is inferred
 * from a nonzero stable bottom, left or right inset, and is false before insets exist.
 */
package screen

import android.content.Context
import android.content.res.Configuration
import android.view.Window

fun Context.isPortrait(): Boolean = resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE

fun Context.hasNavigationBar(window: Window): Boolean {
    val insets = window.decorView.rootWindowInsets ?: return false
    return insets.stableInsetBottom > 0 || insets.stableInsetRight > 0 || insets.stableInsetLeft > 0
}
