/*
 * Binds a search result row by setting its title to the result's vod_name, with occurrences of the
 * fragment's name colored through greenStyle.
 */
package com.lanrorex.lvd.ui.search

import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.SearchBean
import com.lanrorex.lvd.databinding.SearchContentItemBinding
import com.drake.spannable.replaceSpan

class SearchContentBinder constructor(
    private val fragment: SearchFragment,
) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val itemBinding = holder.getBinding<SearchContentItemBinding>()
        val searchData = holder.getModel<SearchBean.SearchData>()
        // fragment.name is read at bind time, so rows bound after it changes highlight the newer
        // text.
        itemBinding.title.setText(searchData.vod_name.replaceSpan(fragment.name, replacement = greenStyle))
    }
}
