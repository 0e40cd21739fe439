/*
 * Row layout pickers: each of the four classes ignores the model and the position and returns the
 * same video_source_item layout, so every row in these lists renders with one layout.
 */
package itemlayout

import com.rnvgnqca.chj.R

/** The row of a source in the source pickers. */
class SourceItemLayout : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int) = R.layout.video_source_item
}

class SourceInterfaceLayout : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int) = R.layout.video_source_item
}

class SourceRightItemLayout : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int) = R.layout.video_source_item
}

class SourceRightInterfaceLayout : (Any, Int) -> Int {
    override fun invoke(model: Any, position: Int) = R.layout.video_source_item
}
