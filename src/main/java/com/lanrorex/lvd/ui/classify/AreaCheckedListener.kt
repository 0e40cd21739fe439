package com.lanrorex.lvd.ui.classify

import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.ClassifyType

class AreaCheckedListener(private val adapter: BindingAdapter,private val activity: ClassifyFragment) : (Int, Boolean, Boolean) -> Unit {
    override fun invoke(position: Int, checked: Boolean, allChecked: Boolean) {
        adapter.getModel<ClassifyType.Area>(position).run {
            this.checked = checked
            // The area filter takes this item's name even when the item is being unchecked.
            activity.postClassifyContent.area = type_name
            activity.setTypeCount()
            notifyChange()
        }
    }
}
