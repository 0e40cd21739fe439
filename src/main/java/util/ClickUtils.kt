package util

import android.view.View

object ClickUtils {
    /** One click handler for each view, ignoring repeats within 500 ms. */
    fun setOnClick(block: (View) -> Unit, vararg views: View) {
        var lastClickTime = 0L
        views.forEach { view ->
            view.setOnClickListener {
                val now = System.currentTimeMillis()
                if (now - lastClickTime > 500L) {
                    lastClickTime = now
                    block(it)
                }
            }
        }
    }
}
