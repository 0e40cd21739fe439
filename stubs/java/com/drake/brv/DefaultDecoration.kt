// Stand-in for drake BRV (not served): gaps between the rows and/or columns of a list or grid,
// painted in a colour when one is set.
package com.drake.brv

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.annotaion.DividerOrientation
import kotlin.math.roundToInt

/**
 * Gives each item an offset of the divider size, set in pixels or dp, above and below in a list of
 * rows, left and right in one of columns, or split across the spans of a grid, and fills each
 * child's gaps with the paint colour; nothing is painted while that colour is 0, as it starts.
 */
class DefaultDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    var orientation = DividerOrientation.HORIZONTAL
    var includeVisible = false
    var startVisible = false
    var endVisible = false
    private var size = 1
    private val paint = Paint().apply { color = 0 }

    fun setDivider(width: Int = 1, dp: Boolean = false) {
        size = if (dp) {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, width.toFloat(), context.resources.displayMetrics).roundToInt()
        } else {
            width
        }
    }

    fun setColor(color: Int) {
        paint.color = color
    }

    fun setColorRes(color: Int) = setColor(ContextCompat.getColor(context, color))

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val count = parent.adapter?.itemCount ?: 0
        val w = size
        val first = position == 0 && (startVisible || includeVisible)
        val last = position < count - 1 || endVisible || includeVisible
        when (orientation) {
            DividerOrientation.HORIZONTAL -> outRect.set(0, if (first) w else 0, 0, if (last) w else 0)
            DividerOrientation.VERTICAL -> outRect.set(if (first) w else 0, 0, if (last) w else 0, 0)
            DividerOrientation.GRID -> {
                val grid = parent.layoutManager as? GridLayoutManager
                val spanCount = grid?.spanCount ?: 1
                val lookup = grid?.spanSizeLookup
                val spanIndex = lookup?.getSpanIndex(position, spanCount) ?: 0
                val spanSize = lookup?.getSpanSize(position) ?: 1
                val row = lookup?.getSpanGroupIndex(position, spanCount) ?: position
                if (includeVisible) {
                    outRect.set(w - spanIndex * w / spanCount, if (row == 0) w else 0, (spanIndex + spanSize) * w / spanCount, w)
                } else {
                    outRect.set(spanIndex * w / spanCount, if (row == 0) 0 else w, w - (spanIndex + spanSize) * w / spanCount, 0)
                }
            }
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (paint.color == 0) return
        val bounds = Rect()
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            parent.getDecoratedBoundsWithMargins(child, bounds)
            val l = child.left + child.translationX
            val t = child.top + child.translationY
            val r = child.right + child.translationX
            val b = child.bottom + child.translationY
            canvas.drawRect(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(), t, paint)
            canvas.drawRect(bounds.left.toFloat(), b, bounds.right.toFloat(), bounds.bottom.toFloat(), paint)
            canvas.drawRect(bounds.left.toFloat(), t, l, b, paint)
            canvas.drawRect(r, t, bounds.right.toFloat(), b, paint)
        }
    }
}
