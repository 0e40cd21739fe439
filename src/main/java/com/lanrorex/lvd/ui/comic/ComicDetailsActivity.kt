/*
 * Lists the chapters of the comic passed in the "comic" extra. The list is built by fetching the
 * comic's page with its rule's headers and reading the page with the rule's XPath list rule.
 * Tapping a chapter records the comic with that chapter's title and opens ReadComicActivity with
 * the rule and the chapter.
 */
package com.lanrorex.lvd.ui.comic

import android.content.Intent
import android.os.Bundle
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Get
import com.drake.net.utils.scope
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lanrorex.lvd.bean.ComicBean
import com.lanrorex.lvd.bean.SearchRuleChapterData
import com.lanrorex.lvd.databinding.ActivityComicDetailsBinding
import com.rnvgnqca.chj.R
import com.welvivio.core.base.BaseActivity
import org.seimicrawler.xpath.JXDocument
import settings.RuleReader
import store.SearchHistoryStore
import util.UrlUtils

/** A comic's chapters, from its page by its rule's list rule; a chapter opens in the reader. */
class ComicDetailsActivity : BaseActivity<ActivityComicDetailsBinding>(R.layout.activity_comic_details) {
    private val comic by lazy { intent.getSerializableExtra("comic") as ComicBean }
    /**
     * Finds the rule whose title equals the comic's source name; first throws if no rule has that
     * title.
     */
    private val rule by lazy { RuleReader.read().rules.first { it.title == comic.sourceName } }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleView(mBinding.titleBar)
        mBinding.titleBar.setTitle(comic.title)
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) = finish()
        })
        mBinding.chapterRecycler.linear().setup {
            addType<SearchRuleChapterData>(R.layout.chapter_item)
            onClick(R.id.item) {
                val chapter = getModel<SearchRuleChapterData>()
                // copy keeps the stored comic's other fields and sets only the chapter reached.
                SearchHistoryStore.addComicRecord(comic.copy(chapterTitle = chapter.chapterTitle))
                startActivity(
                    Intent(this@ComicDetailsActivity, ReadComicActivity::class.java)
                        .putExtra("rule", rule).putExtra("chapter", chapter)
                )
            }
        }
    }

    override fun initData() {
        mBinding.refreshChapter.onRefresh {
            scope {
                val html = Get<String>(comic.link) {
                    rule.search_rule.headers.forEach { addHeader(it.headKey, it.headValue) }
                }.await()
                val listRule = rule.list_rule
                // Each node that ruleLabel selects is one chapter: ruleHref gives its link, joined
                // with the rule's link prefix, and ruleTitle gives its name. pos is the node's
                // index, so three nodes get 0, 1 and 2.
                val chapters = JXDocument.create(html).selN(listRule.ruleLabel).mapIndexed { pos, node ->
                    SearchRuleChapterData(
                        UrlUtils.join(node.selOne(listRule.ruleHref).asString(), rule.linkPrefix),
                        node.selOne(listRule.ruleTitle).asString(),
                        pos
                    )
                }
                // Every chapter comes from this one page, so no further page is loaded.
                addData(chapters) { false }
            }
        }.showLoading()
    }
}
