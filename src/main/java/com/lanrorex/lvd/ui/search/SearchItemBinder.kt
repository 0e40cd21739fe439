/*
 * Binds the two row kinds of the search screen's list: a history row for the history layout and a
 * hot-keyword row for any other view type. A history row fills a nested list, cut to six entries
 * while activity.isExpand is false, and wires its clear and expand buttons. A tap on a history or
 * hot entry writes into the shared editQuery field. A hot tap sets activity.isClick before it
 * changes the text.
 */
package com.lanrorex.lvd.ui.search

import android.view.View
import com.rnvgnqca.chj.R
import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.HistoryData
import com.lanrorex.lvd.bean.Hot
import com.lanrorex.lvd.bean.HotData
import com.lanrorex.lvd.databinding.ActivitySearchBinding
import com.lanrorex.lvd.databinding.ItemHotBinding
import com.lanrorex.lvd.databinding.SearchHistoryDataItemBinding
import search.SearchHistoryExpandClickListener
import search.SearchClearHistoryClickListener
import com.drake.brv.utils.bindingAdapter
import app.binding.ViewStyler.setThrottledClickListener

class SearchItemBinder constructor(
    private val activity: SearchActivity,
    private val binding: ActivitySearchBinding,
    private val adapter: BindingAdapter,
) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        if (holder.itemViewType == R.layout.search_history_data_item) {
            val history = holder.getModel<HistoryData>()
            val inner = holder.getBinding<SearchHistoryDataItemBinding>()
            inner.recyclerHistory.bindingAdapter.apply {
                // While collapsed, only the first six history entries are shown
                if (history.historyList.size > 6 && !activity.isExpand) {
                    inner.ivExpand.visibility = View.VISIBLE
                    inner.ivExpand.setImageResource(R.mipmap.iv_expand)
                    // For example, with 10 entries only the first 6 are bound, and the visible
                    // iv_expand icon marks the hidden rest.
                    models = history.historyList.take(6)
                } else {
                    // A recycled row may still show the button of a longer history.
                    inner.ivExpand.visibility = if (history.historyList.size > 6) View.VISIBLE else View.GONE
                    // The retract icon is set whenever the full list is shown, even when the
                    // button itself is hidden.
                    inner.ivExpand.setImageResource(R.mipmap.iv_retract)
                    models = history.historyList
                }
            }.onClick(R.id.tv_key, HistoryClickHandler(binding, activity))
            setThrottledClickListener(SearchClearHistoryClickListener(adapter, activity), inner.ivClear)
            // The listener receives this row's binding and HistoryData, which are handed over
            // again on every bind.
            setThrottledClickListener(SearchHistoryExpandClickListener(activity, inner, history), inner.ivExpand)
        } else {
            val hot = holder.getModel<HotData>()
            val hotInner = holder.getBinding<ItemHotBinding>()
            hotInner.recyclerSearchHot.bindingAdapter.apply {
                models = hot.hotList
            }.onClick(R.id.ll_hot) {
                // Set before setText, so the flag is already true when any TextWatcher on
                // editQuery runs for this change.
                activity.isClick = true
                val name = getModel<Hot>().name
                binding.editQuery.setText(name)
                // Puts the cursor at the end of the inserted keyword; a three-character name
                // leaves it at index 3.
                binding.editQuery.setSelection(name.length)
            }
        }
    }
}
