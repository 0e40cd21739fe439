package com.lanrorex.lvd.ui.search

import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.SearchBean
import com.lanrorex.lvd.databinding.SearchContentItemBinding
import com.drake.spannable.replaceSpan

class SearchContentBinder constructor(
    private val fragment: SearchFragment,
) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(p1: BindingAdapter.BindingViewHolder) {
        val itemBinding = p1.getBinding<SearchContentItemBinding>()
        val searchData = p1.getModel<SearchBean.SearchData>()
        itemBinding.title.setText(searchData.vod_name.replaceSpan(fragment.name, replacement = greenStyle))
    }
}
