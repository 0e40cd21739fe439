package com.lanrorex.lvd.ui.search

import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.SearchTip
import com.lanrorex.lvd.databinding.ActivitySearchBinding

class SearchTipClick constructor(private val binding: ActivitySearchBinding, private val activity: SearchActivity)
    : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(p1: BindingAdapter.BindingViewHolder, p2: Int) {
        activity.isClick = true
        val value = p1.getModel<SearchTip>().vod_name
        binding.editQuery.setText(value)
        binding.editQuery.setSelection(value.length)
    }
}
