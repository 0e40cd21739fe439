/*
 * Converts dp to px by display density, unrounded: 8 dp at density 2.5 is 20 px.
 */
package util

import android.content.Context

object DensityUtils {
    fun dp2px(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density
}
