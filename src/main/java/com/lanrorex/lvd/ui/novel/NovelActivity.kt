/*
 * Shows the shelf of saved books from SearchHistoryStore and reloads it on every resume, so books
 * added elsewhere appear on return. A tap opens a local book in ReadNovelActivity and any other
 * book at its catalogue by detailsUrl. The title bar's right button opens LocalActivity, and the
 * empty-shelf prompt opens SearchNovelActivity. Both of these handlers are static and start the
 * screen from the given view's context.
 */
package com.lanrorex.lvd.ui.novel

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lanrorex.lvd.bean.SearchRuleData
import com.lanrorex.lvd.databinding.ActivityNovelBinding
import com.lanrorex.lvd.ui.home.LCatalogActivity
import com.lanrorex.lvd.ui.novel.local.LocalActivity
import com.rnvgnqca.chj.R
import com.welvivio.core.base.BaseActivity

import store.SearchHistoryStore

/** The novel shelf: local books open in the reader, web novels at their chapters. */
class NovelActivity : BaseActivity<ActivityNovelBinding>(R.layout.activity_novel) {

    override fun initView(savedInstanceState: Bundle?) {
        setTitleView(mBinding.titleBar)
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) = finish()
            override fun onRightClick(titleBar: TitleBar) = onActionClick(mBinding, titleBar)
        })
        mBinding.tvEmpty.setOnClickListener { onOptionClick(mBinding, it) }
        mBinding.shelfRecycler.linear().setup {
            addType<SearchRuleData>(R.layout.novel_shelf_item)
            onClick(R.id.item) {
                val book = getModel<SearchRuleData>()
                if (book.local) ReadNovelActivity.open(this@NovelActivity, book) else LCatalogActivity.open(this@NovelActivity, book.detailsUrl)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The shelf is read here rather than in initView, so coming back from search, import or
        // reading shows the current books.
        val books = SearchHistoryStore.books.toList()
        mBinding.shelfRecycler.models = books
        // The prompt shows only when the shelf is empty.
        mBinding.tvEmpty.visibility = if (books.isEmpty()) View.VISIBLE else View.GONE
    }

    companion object {
        /** The title bar's 导入: the local import. */
        @JvmStatic
        fun onActionClick(binding: ActivityNovelBinding, view: View) =
            view.context.startActivity(Intent(view.context, LocalActivity::class.java))

        /** The empty shelf's prompt: the novel search. */
        @JvmStatic
        fun onOptionClick(binding: ActivityNovelBinding, view: View) =
            view.context.startActivity(Intent(view.context, SearchNovelActivity::class.java))
    }
}
