/*
 * Uses the same spacing and grid as the history list, but only the end divider is drawn.
 */
package com.lanrorex.lvd.ui.search

import com.drake.brv.DefaultDecoration
import com.drake.brv.annotaion.DividerOrientation

/**
 * 配置 热门搜索的RecyclerView 决定界限
 */
object HotDividerConfig : (DefaultDecoration) -> Unit by {
    it.setDivider(10, true)
    it.orientation = DividerOrientation.GRID
    it.endVisible = true
}
