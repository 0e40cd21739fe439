/*
 * Puts a tapped history entry's name into the search box. It sets the activity's isClick flag
 * before changing the text.
 */
package com.lanrorex.lvd.ui.search

import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.SearchHistoryBean
import com.lanrorex.lvd.databinding.ActivitySearchBinding

class HistoryClickHandler(
    private val binding: ActivitySearchBinding,
    private val activity: SearchActivity
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        activity.isClick = true
        val name = holder.getModel<SearchHistoryBean>().name
        binding.editQuery.setText(
            name
        )
        // The cursor goes after the last character, so for "abc" it lands at index 3.
        binding.editQuery.setSelection(name.length)
    }

}
