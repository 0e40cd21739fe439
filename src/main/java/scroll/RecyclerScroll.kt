/*
 * Extension form of RecyclerScrollUtils.scrollToPositionVisible for this RecyclerView.
 */
package scroll

import androidx.recyclerview.widget.RecyclerView
import app.binding.RecyclerScrollUtils

fun RecyclerView.scrollToPositionVisible(position: Int) = RecyclerScrollUtils.scrollToPositionVisible(this, position)
