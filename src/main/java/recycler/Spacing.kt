/*
 * Lays a RecyclerView out horizontally when it has no layout manager and spaces its items with a
 * Spacing decoration. The getter returns the dp of the first Spacing it finds, or 0.
 */
package recycler

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.drake.brv.utils.linear

/** A row of items laid out across, [spacing] dp apart. */
var RecyclerView.spacing: Int
    get() = (0 until itemDecorationCount).firstNotNullOfOrNull { getItemDecorationAt(it) as? Spacing }?.dp ?: 0
    set(value) {
        if (layoutManager == null) linear(RecyclerView.HORIZONTAL)
        addItemDecoration(Spacing(value))
    }

private class Spacing(val dp: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val px = (dp * parent.resources.displayMetrics.density).toInt()
        // Only item 0 gets a left gap. At 8 dp and density 2, item 0 gets 16 px on both sides and
        // every other item 16 px on the right.
        outRect.set(if (parent.getChildAdapterPosition(view) == 0) px else 0, 0, px, 0)
    }
}
