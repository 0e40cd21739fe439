/*
 * Adds even gaps around items in a staggered grid, using each item's span index to split the
 * spacing between neighbouring columns.
 */
package com.lanrorex.lvd.weight

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class StaggereSpacingItemDecoration(private val spanCount: Int,private val spacing: Int,private val includeEdge: Boolean): RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position: Int = parent.getChildAdapterPosition(view)
        val column: Int = (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex
        if (includeEdge) {
            // Example with spanCount 3 and spacing 30: column 0 gets left 30 and right 10, column
            // 1 gets 20 and 20, and column 2 gets 10 and 30. Each inner gap totals 30, and the
            // outer edges get 30.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            if (position < spanCount) {
                outRect.top = spacing
            }
            outRect.bottom = spacing
        } else {
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            // Only items after the first spanCount positions get a top gap, so no space appears
            // above the grid.
            if (position >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
