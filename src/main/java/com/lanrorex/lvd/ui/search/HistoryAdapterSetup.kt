package com.lanrorex.lvd.ui.search

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.SearchHistoryBean
import com.rnvgnqca.chj.R

/**
 * 设置 历史搜索的RecyclerView BindingAdapter参数
 */
object HistoryAdapterSetup : (BindingAdapter, RecyclerView) -> Unit by { adapter, _ ->
    adapter.addType<SearchHistoryBean>(R.layout.item_search_history)
}
