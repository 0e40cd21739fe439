/*
 * Checked-state callback for area items: it copies the new state onto the area model, stores the
 * area's type_name as the fragment's selected area, updates the count, and rebinds the item.
 */
package com.lanrorex.lvd.ui.classify

import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.ClassifyType

class AreaCheckedListener(private val adapter: BindingAdapter,private val fragment: ClassifyFragment) : (Int, Boolean, Boolean) -> Unit {
    override fun invoke(position: Int, checked: Boolean, allChecked: Boolean) {
        adapter.getModel<ClassifyType.Area>(position).run {
            this.checked = checked
            fragment.postClassifyContent.area = type_name
            fragment.setTypeCount()
            notifyChange()
        }
    }
}
