/*
 * Copies a tapped suggestion's vod_name into the query field and places the cursor at its end.
 */
package com.lanrorex.lvd.ui.search

import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.SearchTip
import com.lanrorex.lvd.databinding.ActivitySearchBinding

class SearchTipClick constructor(private val binding: ActivitySearchBinding, private val activity: SearchActivity)
    : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        // Set before setText, so it is already true when editQuery's text watchers run for this
        // change.
        activity.isClick = true
        val value = holder.getModel<SearchTip>().vod_name
        binding.editQuery.setText(value)
        binding.editQuery.setSelection(value.length)
    }
}
