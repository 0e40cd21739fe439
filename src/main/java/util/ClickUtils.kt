package util

import android.view.View

import app.binding.ViewStyler

object ClickUtils {
    /** One click handler for each view, ignoring repeats within 500 ms. */
    fun setOnClick(block: (View) -> Unit, vararg views: View) {
        views.forEach { ViewStyler.setThrottledClickListener(View.OnClickListener(block), it) }
    }

    fun setOnClick(listener: View.OnClickListener, vararg views: View) {
        views.forEach { ViewStyler.setThrottledClickListener(listener, it) }
    }
}
