/*
 * Resolves a receiver and position through LayoutIds for the chapter item layout; position must be
 * a Number.
 */
package app.ui.adapter

import layouts.LayoutIds
import com.rnvgnqca.chj.R

class ChapterItemResolver : (Any?, Any?) -> Any? {
    override fun invoke(receiver: Any?, position: Any?): Any? =
        LayoutIds.resolve(position as Number, receiver, "\$this\$null", R.layout.chapter_item)
}
