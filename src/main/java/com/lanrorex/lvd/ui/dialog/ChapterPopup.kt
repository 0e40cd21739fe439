/*
 * Pops up the chapter list of the book being read. Rows bind through ChapterItemBind, which
 * receives both the adapter and this popup; the popup's data and callback are public vals.
 */
package com.lanrorex.lvd.ui.dialog

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lanrorex.lvd.bean.SearchRuleChapterData
import com.lanrorex.lvd.bean.SearchRuleData
import com.lxj.xpopup.core.CenterPopupView
import com.rnvgnqca.chj.R

/** The chapters of the book read, the current one marked; a tap opens the chapter. */
class ChapterPopup(
    context: Context,
    val data: SearchRuleData,
    private val chapters: List<SearchRuleChapterData>,
    val callback: (Int) -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId() = R.layout.chapter_popup

    override fun onCreate() {
        val list = popupImplView.findViewById<RecyclerView>(R.id.chapter_recycler)
        list.linear().setup {
            addType<SearchRuleChapterData>(R.layout.chapter_popup_item)
            onBind(ChapterItemBind(this, this@ChapterPopup))
        }.models = chapters
        // Scrolls so that the row at the book's chapterPos, its current chapter, is in view when
        // the list opens.
        list.scrollToPosition(data.chapterPos)
    }
}
