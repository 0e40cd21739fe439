/*
 * Lists a novel's chapters. The link extra picks a shelved book or builds a new SearchRuleData for
 * it, and NovelSource fetches the chapter list in a network scope tied to the activity. Tapping a
 * chapter passes the book and that chapter's position to ReadNovelActivity. The two open functions
 * are the entry points, and only the Activity form also passes a title.
 */
package com.lanrorex.lvd.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.utils.scopeNetLife
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lanrorex.lvd.bean.SearchRuleChapterData
import com.lanrorex.lvd.bean.SearchRuleData
import com.lanrorex.lvd.databinding.ActivityCatalogBinding
import com.lanrorex.lvd.ui.novel.NovelSource
import com.lanrorex.lvd.ui.novel.ReadNovelActivity
import com.rnvgnqca.chj.R
import com.welvivio.core.base.BaseActivity
import store.SearchHistoryStore
import util.strToMd5By16

/** The catalogue of a book: its chapters from its link by the novel rule; a chapter opens the reader. */
class LCatalogActivity : BaseActivity<ActivityCatalogBinding>(R.layout.activity_catalog) {
    val link by lazy { intent.getStringExtra("link").orEmpty() }

    private val book by lazy {
        // A shelved book with the same detailsUrl wins and keeps its stored fields. Otherwise a
        // new one is built from the extras, with its id derived from the link.
        SearchHistoryStore.books.firstOrNull { it.detailsUrl == link } ?: SearchRuleData().apply {
            detailsUrl = link
            bookId = strToMd5By16(link)
            title = intent.getStringExtra("title").orEmpty()
            // sourceName is the matched rule's title, or empty when no novel rule exists.
            sourceName = NovelSource.rule(link)?.title.orEmpty()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleView(mBinding.titleBar)
        // An empty title falls back to 目录.
        mBinding.titleBar.titleView.text = book.title.ifEmpty { "目录" }
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) = finish()
        })
        mBinding.chapterRecycler.linear().setup {
            addType<SearchRuleChapterData>(R.layout.chapter_item)
            // pos is the chapter's index in the fetched list, counting from 0.
            onClick(R.id.item) { ReadNovelActivity.open(this@LCatalogActivity, book, getModel<SearchRuleChapterData>().pos) }
        }
    }

    override fun initData() {
        scopeNetLife {
            // Passing the book's sourceName lets the rule lookup prefer that source over a
            // link-prefix match.
            val chapters = NovelSource.chapters(link, book.sourceName)
            mBinding.chapterRecycler.models = chapters
            // The tip reads 没有章节 for an empty list and otherwise the count; for example, 120
            // chapters give 共120章.
            mBinding.tvTip.text = if (chapters.isEmpty()) "没有章节" else "共${chapters.size}章"
        }
    }

    companion object {
        /**
         * This form sends no title, so the book's title stays empty unless the shelf already holds
         * it.
         */
        fun open(fragment: Fragment, link: String) =
            fragment.startActivity(Intent(fragment.requireContext(), LCatalogActivity::class.java).putExtra("link", link))

        fun open(activity: Activity, link: String, title: String = "") =
            activity.startActivity(Intent(activity, LCatalogActivity::class.java).putExtra("link", link).putExtra("title", title))
    }
}
