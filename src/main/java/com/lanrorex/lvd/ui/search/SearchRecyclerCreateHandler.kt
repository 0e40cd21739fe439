/*
 * Sets up the inner list of each outer search row when its holder is created. History rows get a
 * wrapping flexbox list, and every other row type is treated as the hot block with a two-column
 * grid. Each branch applies its own divider and adapter setup objects.
 */
package com.lanrorex.lvd.ui.search

import com.drake.brv.BindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.google.android.flexbox.FlexboxLayoutManager
import com.lanrorex.lvd.databinding.ItemHotBinding
import com.lanrorex.lvd.databinding.SearchHistoryDataItemBinding
import com.rnvgnqca.chj.R

/**
 * 在创建RecyclerView中的item时的处理行为
 */
class SearchRecyclerCreateHandler(private val activity: SearchActivity) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewType: Int) {
        // 历史搜索条目与热门搜索条目各含一个RecyclerView，这里分别配置
        if (holder.itemViewType == R.layout.search_history_data_item) {
            val binding = holder.getBinding<SearchHistoryDataItemBinding>()

            // Runs once for each created holder, not on every bind, so the inner adapter is built
            // only once.
            binding.recyclerHistory.run {
                //流式布局
                layoutManager = FlexboxLayoutManager(activity.requireActivity())
                //配置分割线
                divider(HistoryDividerConfig)
                //设置BindingAdapter参数
                setup(HistoryAdapterSetup)
            }
        }else{
            //  热门搜索
            val binding = holder.getBinding<ItemHotBinding>()

            // Any view type other than search_history_data_item reaches this branch, so a new
            // outer row type would be cast to ItemHotBinding here.
            binding.recyclerSearchHot.run {
                //两列网格
                grid(2)
                //配置分割线
                divider(HotDividerConfig)
                //设置BindingAdapter参数
                setup(HotAdapterSetup)
            }
        }

    }

}
