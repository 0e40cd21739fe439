// Stand-in for XPopup (not served): the screen measures a popup sizes itself by.
package com.lxj.xpopup.util

import android.content.Context

object XPopupUtils {
    fun getAppWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    fun getAppHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
