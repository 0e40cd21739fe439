/*
 * Data binding adapters for throttled clicks, the selected state and visibility.
 */
package app.binding

import android.view.View

import androidx.databinding.BindingAdapter

object BindingAdapters {

    @JvmStatic
    @BindingAdapter("android:onClick")
    fun setOnClick(view: View?, listener: View.OnClickListener?) {
        // Each binding call makes a fresh timestamp for its listener. A click fires only if more
        // than 500 ms have passed since the last accepted one: clicks at 1000 and 1400 fire once,
        // and one at 1600 fires again.
        var lastClickTime = 0L
        // 忽略短时间内的重复点击
        view?.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime > 500L) {
                lastClickTime = now
                listener?.onClick(it)
            }
        }
    }

    @JvmStatic
    @BindingAdapter("L_selected")
    fun setSelected(view: View?, selected: Boolean) {
        view?.setSelected(selected)
    }

    @JvmStatic
    @BindingAdapter("L_visibility")
    fun setVisibility(view: View?, visible: Boolean) {
        // Returns early when nothing would change. An INVISIBLE view counts as hidden, so it stays
        // INVISIBLE when visible is false.
        if ((view?.visibility == View.VISIBLE) == visible) {
            return
        }
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
