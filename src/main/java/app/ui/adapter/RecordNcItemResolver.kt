package app.ui.adapter

import app.ui.binding.LayoutTypes
import com.app.chj.R

class RecordNcItemResolver : (Any?, Any?) -> Any? {
    /**
     * Position must be a non-null Number, otherwise the cast throws.
     */
    override fun invoke(receiver: Any?, position: Any?): Any? =
        LayoutTypes.layoutType(position as Number, receiver, "\$this\$null", R.layout.record_nc_item)
}
