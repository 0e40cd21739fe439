package com.lanrorex.lvd.ui.search

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.Hot
import com.rnvgnqca.chj.R

/**
 * 设置 热门搜索的RecyclerView的BindingAdapter参数
 */
object HotAdapterSetup : (BindingAdapter, RecyclerView) -> Unit by { adapter, _ ->
    adapter.addType<Hot>(R.layout.item_search_hot)
}
