// Stand-in for XPopup (not served): a popup whose layout sits at the bottom of the screen.
package com.lxj.xpopup.core

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

open class BottomPopupView(context: Context) : BasePopupView(context) {
    lateinit var popupImplView: View

    protected open fun getPopupHeight(): Int = 0

    protected open fun getMaxHeight(): Int = 0

    /**
     * Pinned at the bottom only; XPopup's version also slides in and can be dragged down to
     * dismiss.
     */
    override fun initPopupContent() {
        popupImplView = LayoutInflater.from(context).inflate(getImplLayoutId(), this, false)
        popupImplView.isClickable = true
        val height = getPopupHeight().takeIf { it > 0 } ?: LayoutParams.WRAP_CONTENT
        addView(popupImplView, LayoutParams(LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM))
        if (getMaxHeight() > 0) popupImplView.post {
            if (popupImplView.height > getMaxHeight()) popupImplView.layoutParams = popupImplView.layoutParams.apply { this.height = getMaxHeight() }
        }
    }
}
