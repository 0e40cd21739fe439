/*
 * Searches comics across the stored rules whose type is 1. For each rule in turn, the rule's
 * search URL with the encoded words is fetched, and the result nodes are turned into ComicBean
 * items by the rule's XPath rules. The results of all rules show as one list, and a tapped comic
 * opens with its own intent. A query from the "mQuery" extra is searched at once, and the search
 * button searches the trimmed text of the field.
 */
package com.lanrorex.lvd.ui.comic

import android.os.Bundle
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Get
import com.drake.net.utils.scope
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lanrorex.lvd.bean.ComicBean
import com.lanrorex.lvd.databinding.ActivityComicSearchBinding
import com.rnvgnqca.chj.R
import com.welvivio.core.base.BaseActivity
import org.seimicrawler.xpath.JXDocument
import settings.RuleReader
import toast.ToastUtils
import util.UrlUtils
import java.net.URLEncoder

/** Comic search: each comic rule's search page for the words, the comics it finds. */
class SearchComicActivity : BaseActivity<ActivityComicSearchBinding>(R.layout.activity_comic_search) {
    val mQuery by lazy { intent.getStringExtra("mQuery").orEmpty() }
    private val rules by lazy { RuleReader.read().rules.filter { it.type == 1 } }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleView(mBinding.titleBar)
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) = finish()
        })
        mBinding.comicRecycler.linear().setup {
            addType<ComicBean>(R.layout.comic_item)
            onClick(R.id.item) { startActivity(getModel<ComicBean>().intent(this@SearchComicActivity)) }
        }
        mBinding.tvSearch.setOnClickListener { search(mBinding.editSearch.text.toString().trim()) }
    }

    override fun initData() {
        mBinding.editSearch.setText(mQuery)
        // An empty starting query only fills the field, without the toast that search would show.
        if (mQuery.isNotEmpty()) search(mQuery)
    }

    private fun search(words: String) {
        if (words.isEmpty()) {
            ToastUtils.show("请输入搜索词")
            return
        }
        // Each search sets a new refresh handler for the current words, and showLoading runs it.
        mBinding.refreshComic.onRefresh {
            scope {
                // The rules are fetched one after another, and URLEncoder form-encodes the words
                // in UTF-8, so "a b" is sent as "a+b". A failed request ends the whole refresh, so
                // no partial list is shown.
                val found = rules.flatMap { rule ->
                    val html = Get<String>(rule.search_rule.url + URLEncoder.encode(words, "UTF-8")) {
                        rule.search_rule.headers.forEach { addHeader(it.headKey, it.headValue) }
                    }.await()
                    // Each ruleLinkList node gives one comic. The comic gets a name, a picture
                    // (empty text when pic_rule finds nothing), its page link joined with the link
                    // prefix, and all description matches joined by spaces. The rule's title is
                    // stored as the source, and ComicDetailsActivity uses it to find the rule
                    // again.
                    JXDocument.create(html).selN(rule.search_rule.ruleLinkList).map { node ->
                        ComicBean(
                            node.selOne(rule.name_rule).asString(),
                            node.selOne(rule.pic_rule)?.asString().orEmpty(),
                            UrlUtils.join(node.selOne(rule.page_rule).asString(), rule.linkPrefix),
                            node.sel(rule.description_rule).joinToString(" ") { it.asString() },
                            rule.title
                        )
                    }
                }
                // The results of all rules come as one page.
                addData(found) { false }
            }
        }.showLoading()
    }
}
