/*
 * Handles a chapter row click by passing the row's SearchRuleChapterData pos to the popup's
 * callback and then dismissing the popup.
 */
package com.lanrorex.lvd.ui.dialog

import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.SearchRuleChapterData

class ChapterClickAction(private val popup: ChapterPopup) : (BindingAdapter.BindingViewHolder, Number) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Number) {
        val item = holder.getModel<SearchRuleChapterData>()
        popup.callback.invoke(item.pos)
        popup.dismiss()
    }
}
