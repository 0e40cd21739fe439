package app.ui.adapter

import app.ui.binding.LayoutTypes
import com.app.chj.R

class ComicItemResolver : (Any?, Any?) -> Any? {
    /**
     * Position must be a non-null Number, otherwise the cast throws.
     */
    override fun invoke(receiver: Any?, position: Any?): Any? =
        LayoutTypes.layoutType(position as Number, receiver, "\$this\$null", R.layout.comic_item)
}
