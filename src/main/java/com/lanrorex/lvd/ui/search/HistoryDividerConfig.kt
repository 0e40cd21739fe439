/*
 * Sets the spacing for the history chips: a divider of 10 with the flag on, a grid layout, and
 * dividers drawn on the edges too.
 */
package com.lanrorex.lvd.ui.search

import com.drake.brv.DefaultDecoration
import com.drake.brv.annotaion.DividerOrientation

/**
 * 配置 历史搜索 的RecyclerView 决定界限
 */
object HistoryDividerConfig : (DefaultDecoration) -> Unit by {
    it.setDivider(10, true)
    it.orientation = DividerOrientation.GRID
    it.includeVisible = true
}
