/*
 * Resolves colors and strings through the app context and converts dp to pixels.
 */
package app.binding

import android.content.res.Resources

import androidx.core.content.ContextCompat

import core.AppContext

object ResourceUtils {
    fun getColorById(colorId: Int): Int {
        return ContextCompat.getColor(AppContext.getContext(), colorId)
    }

    fun getStringById(stringId: Int): String {
        return AppContext.getContext().getResources().getString(stringId)
    }

    fun dpToPx(dp: Int): Int {
        // Uses system density and rounds half up: 10 dp at density 2.75 gives 27.5 + 0.5, which
        // becomes 28 px.
        return (dp.toFloat() * Resources.getSystem().getDisplayMetrics().density + 0.5f).toInt()
    }
}
