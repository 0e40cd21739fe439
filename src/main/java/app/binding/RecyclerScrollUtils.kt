package app.binding

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

object RecyclerScrollUtils {
    fun scrollToPositionVisible(recyclerView: RecyclerView, position: Int) {
        val layoutManager = LinearLayoutManager(recyclerView.context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        val firstVisibleItemPostion = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPostion = layoutManager.findLastVisibleItemPosition()
        if (position <= firstVisibleItemPostion) {
            recyclerView.scrollToPosition(position)
        } else if (position <= lastVisibleItemPostion) {
            // 跳转位置在 firstItem 与 lastItem 之间
            val top = recyclerView.getChildAt(position + firstVisibleItemPostion).top
            recyclerView.scrollBy(0, top)
        } else {
            // 跳转位置大于 lastItem
            recyclerView.scrollToPosition(position)
        }
    }
}
