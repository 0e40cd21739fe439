/*
 * Click handler for area items that checks an unchecked area through the adapter and then
 * refreshes the fragment's content list.
 */
package com.lanrorex.lvd.ui.classify

import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.ClassifyType

class AreaItemClickListener(private val adapter: BindingAdapter,private val fragment: ClassifyFragment) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        holder.getModel<ClassifyType.Area>().run {
            // Tapping an area that is already checked does nothing, so it triggers no refresh.
            if (!this.checked) {
                adapter.setChecked(holder.bindingAdapterPosition, true)
                fragment.mBinding.refreshContent.refresh()
            }
        }
    }
}
