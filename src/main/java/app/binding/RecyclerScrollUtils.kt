/*
 * Scrolls a RecyclerView that uses a LinearLayoutManager so a given adapter position comes into
 * view. The cast throws for any other layout manager.
 */
package app.binding

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object RecyclerScrollUtils {
    fun scrollToPositionVisible(recyclerView: RecyclerView, position: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        // Side effect: every call switches the layout manager to horizontal orientation.
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        val firstVisibleItemPostion = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPostion = layoutManager.findLastVisibleItemPosition()
        if (position <= firstVisibleItemPostion) {
            recyclerView.scrollToPosition(position)
        } else if (position <= lastVisibleItemPostion) {
            // 跳转位置在 firstItem 与 lastItem 之间
            val left = recyclerView.getChildAt(position - firstVisibleItemPostion).left
            recyclerView.scrollBy(left, 0)
        } else {
            // 跳转位置大于 lastItem
            recyclerView.scrollToPosition(position)
        }
    }
}
