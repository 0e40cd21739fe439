// Stand-in for XPopup (not served): a popup whose layout slides in at the screen's right edge.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

open class DrawerPopupView(context: Context) : BasePopupView(context) {
    lateinit var popupImplView: View

    protected open fun getPopupWidth(): Int = 0

    override fun initPopupContent() {
        popupImplView = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false)
        popupImplView.isClickable = true
        addView(popupImplView, LayoutParams(getPopupWidth().takeIf { it > 0 } ?: LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END))
    }
}
