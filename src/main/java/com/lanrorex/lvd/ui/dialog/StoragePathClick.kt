/*
 * Handles a storage row click by passing the row's path and name to the dialog callback, then
 * dismissing the dialog.
 */
package com.lanrorex.lvd.ui.dialog

import com.drake.brv.BindingAdapter
import com.welvivio.core.bean.StorageBean

class StoragePathClick(
    private val dialog: SelectPathDialog
) : (BindingAdapter.BindingViewHolder, Number) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Number) {
        val item = holder.getModel<StorageBean>()
        dialog.callback(item.path, item.name)
        dialog.dismiss()
    }
}
