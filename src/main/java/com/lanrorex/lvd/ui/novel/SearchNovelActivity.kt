/*
 * Searches the novel sources for a keyword and lists the books found. The keyword comes from the
 * edit box, through the search button or the keyboard's search key. A non-empty "mQuery" extra
 * fills the box and searches at once. Each search replaces the whole list. Tapping a result opens
 * LCatalogActivity with its detailsUrl and title.
 */
package com.lanrorex.lvd.ui.novel

import android.os.Bundle
import android.view.inputmethod.EditorInfo

import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.utils.scopeNetLife
import com.lanrorex.lvd.bean.SearchRuleData
import com.lanrorex.lvd.databinding.ActivitySearchBookBinding
import com.lanrorex.lvd.ui.home.LCatalogActivity
import com.rnvgnqca.chj.R
import com.welvivio.core.base.BaseActivity

/** Novel search over the novel rules' search pages; a result opens its chapters. */
class SearchNovelActivity : BaseActivity<ActivitySearchBookBinding>(R.layout.activity_search_book) {
    /**
     * Empty when the extra is missing, and then initData starts no search.
     */
    val mQuery by lazy { intent.getStringExtra("mQuery").orEmpty() }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleView(mBinding.searchBar)
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.bookRecycler.linear().setup {
            addType<SearchRuleData>(R.layout.novel_shelf_item)
            onClick(R.id.item) { getModel<SearchRuleData>().let { LCatalogActivity.open(this@SearchNovelActivity, it.detailsUrl, it.title) } }
        }
        mBinding.tvSearch.setOnClickListener { search() }
        // Returns true, so the event is consumed, only for the search action; other editor actions
        // pass through untouched.
        mBinding.editQuery.setOnEditorActionListener { _, actionId, _ -> (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) search() } }
    }

    override fun initData() {
        if (mQuery.isNotEmpty()) {
            mBinding.editQuery.setText(mQuery)
            search()
        }
    }

    private fun search() {
        val keyword = mBinding.editQuery.text.toString().trim()
        // A blank or space-only keyword does nothing and leaves the old tip and results.
        if (keyword.isEmpty()) return
        mBinding.tvTip.text = "搜索中…"
        // Tied to the activity's lifecycle; the list models are swapped wholesale when the results
        // arrive.
        scopeNetLife {
            val books = NovelSource.search(keyword)
            mBinding.bookRecycler.models = books
            // With 3 results the tip reads "找到3本".
            mBinding.tvTip.text = if (books.isEmpty()) "没有找到“$keyword”" else "找到${books.size}本"
        }
    }
}
