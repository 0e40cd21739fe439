/*
 * Extension shortcuts that forward to ViewStyler's throttled click and resource text color.
 */
package app.binding

import android.view.View
import android.widget.TextView

fun View.setThrottledClickListener(block: (View) -> Unit) = ViewStyler.throttleClick(block, this)

fun TextView.setTextColorRes(colorResId: Int) = ViewStyler.setTextColorRes(this, colorResId)
