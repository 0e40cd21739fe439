/*
 * Binds one row of the chapter popup list. It reuses the holder's cached binding or creates one,
 * selects the row only when its position matches the popup's chapterPos, and registers
 * ChapterClickAction on the adapter.
 */
package com.lanrorex.lvd.ui.dialog

import android.view.View
import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.databinding.ChapterPopupItemBinding
import com.rnvgnqca.chj.R

class ChapterItemBind(
    private val adapter: BindingAdapter,
    private val popup: ChapterPopup
) : (BindingAdapter.BindingViewHolder) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // Bind the item view once and cache the binding on the holder
        val binding = run {
            if (holder.viewBinding == null) {
                (ChapterPopupItemBinding::class.java.getMethod("bind", View::class.java)
                    .invoke(null, holder.itemView) as ChapterPopupItemBinding).apply {
                    holder.viewBinding = this
                }
            } else {
                holder.viewBinding as ChapterPopupItemBinding
            }
        }
        // Each bind sets the flag to true or false, so a recycled row never keeps an old chapter's
        // highlight.
        binding.tvChapter.isSelected = popup.data.chapterPos == holder.modelPosition
        adapter.onClick(R.id.item_chapter, ChapterClickAction(popup))
    }
}
