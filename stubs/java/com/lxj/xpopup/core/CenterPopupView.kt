// Stand-in for XPopup (not served): a popup whose layout sits in the middle of the screen.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

open class CenterPopupView(context: Context) : BasePopupView(context) {
    lateinit var popupImplView: View

    protected open fun getPopupWidth(): Int = 0

    override fun initPopupContent() {
        popupImplView = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false)
        popupImplView.isClickable = true
        val margin = (24 * resources.displayMetrics.density).toInt()
        addView(popupImplView, LayoutParams(getPopupWidth().takeIf { it > 0 } ?: LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER).apply {
            setMargins(margin, 0, margin, 0)
        })
    }
}
