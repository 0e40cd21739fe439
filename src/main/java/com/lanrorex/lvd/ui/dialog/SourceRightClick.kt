/*
 * Handles a source row click in SourceRightPopup. A row whose checkSource is false passes its
 * sourceIndex and 0 to the callback and closes the popup.
 */
package com.lanrorex.lvd.ui.dialog

import com.drake.brv.BindingAdapter
import com.welvivio.video.bean.PlayBean

class SourceRightClick(
    private val popup: SourceRightPopup
) : (BindingAdapter.BindingViewHolder, Number) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Number) {
        val model = holder.getModel<PlayBean.SourceBean>()
        if (!model.checkSource) {
            popup.callback(model.sourceIndex, 0)
            popup.dismiss()
        }
    }
}
