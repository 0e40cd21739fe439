/*
 * Handles clicks in SourcePopup. Only video_source_item rows react, passing the row's sourceIndex
 * and 0 to the popup callback before dismissing it.
 */
package com.lanrorex.lvd.ui.dialog

import com.drake.brv.BindingAdapter
import com.welvivio.video.bean.PlayBean
import com.rnvgnqca.chj.R

class SourcePopupClick(
    private val popup: SourcePopup
) : (BindingAdapter.BindingViewHolder, Number) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Number) {
        if (holder.itemViewType == R.layout.video_source_item) {
            val model = holder.getModel<PlayBean.SourceBean>()
            popup.callback(model.sourceIndex, 0)
            popup.dismiss()
        }
    }
}
