/*
 * Loads one page of game search results for GameFragment by fetching the HTML at searchUrl with
 * the rule's headers and querying it with the rule's XPath selectors. The first call seeds
 * searchUrl and an "全部" tag from the search rule. While tagList holds only that tag, the call also
 * scrapes the category tags and initialises the tab bar. Each call then turns the result nodes
 * into GameBean items and hands them to the refresh layout. The refresh layout's has-more callback
 * finds the next-page link and stores it in searchUrl, so the following call fetches the next
 * page.
 */
package com.lanrorex.lvd.ui.game

import com.drake.brv.PageRefreshLayout
import com.drake.net.Get
import com.lanrorex.lvd.bean.GameBean
import com.lanrorex.lvd.bean.GameTagBean
import com.lanrorex.lvd.databinding.FragmentGameBinding
import kotlinx.coroutines.coroutineScope
import org.jsoup.nodes.Element
import org.seimicrawler.xpath.JXDocument
import org.seimicrawler.xpath.JXNode

/**
 * 游戏数据加载器
 */
internal suspend fun GameFragment.loadGameList(refreshLayout: PageRefreshLayout, binding: FragmentGameBinding) {
    val searchRule = rule.search_rule
    if (searchUrl.isEmpty()) {
        searchUrl = searchRule.url
        tagList.add(GameTagBean("全部", searchUrl))
    }
    // Awaiting inside coroutineScope suspends until the response arrives, and a request failure is
    // thrown out of this function.
    val html = coroutineScope {
        Get<String>(searchUrl) {
            searchRule.headers.forEach { header ->
                addHeader(header.headKey, header.headValue)
            }
        }.await()
    }

    val doc = JXDocument.create(html)
    //取到标签集合
    if (tagList.size == 1) {
        // This runs only while tagList holds just the seeded tag, so tags are scraped on the first
        // successful load and not on later pages.
        doc.sel(rule.list_rule.ruleLabel)
            .forEach {
                val node = JXNode.create(it)
                val href =
                    node.selOne(rule.list_rule.ruleHref).asString()
                        .let {
                            // Relative links are joined to linkPrefix. For example, "/cat/1"
                            // becomes linkPrefix + "/cat/1".
                            if (!it.startsWith("http")) {
                                "${rule.linkPrefix}$it"
                            } else {
                                it
                            }
                        }
                val title =
                    node.selOne(rule.list_rule.ruleTitle).asString()
                tagList.add(
                    GameTagBean(
                        title,
                        href
                    )
                )
            }
        binding.tabChildGame.init()
    }

    val dataList: MutableList<GameBean> = mutableListOf()
    doc.sel(searchRule.ruleLinkList).forEach {
        val node = JXNode.create(it)

        val href = node.selOne(rule.page_rule).asString().let { str ->
            if (rule.linkPrefix.isNotEmpty() && !str.startsWith("http")) {
                "${rule.linkPrefix}$str"
            } else {
                str
            }
        }
        val name = node.selOne(rule.name_rule).asString()
        val cover = node.selOne(rule.pic_rule).asString()
        // Every description match is appended followed by a space. For example, "RPG" and "Action"
        // give "RPG Action " with a trailing space.
        val desc = StringBuffer()
        node.sel(rule.description_rule).forEach { item ->
            desc.append(item.toString())
            desc.append(" ")
        }
        dataList.add(
            GameBean(
                cover,
                name,
                href,
                desc.toString()
            )
        )
    }
    refreshLayout.addData(dataList) {
        // An element node is stringified with toString, and any other node with asString. A
        // missing page node yields an empty string.
        doc.selNOne(searchRule.page)?.let {
            val value = it.value()
            if (value is Element) {
                value
            } else {
                it.asString()
            }
        }?.toString().orEmpty().let {
            // An empty link or "#" means there is no next page.
            if (it.isNotEmpty() && it != "#") {
                if (!it.startsWith("http")) {
                    "${rule.linkPrefix}$it"
                } else {
                    it
                }
            } else {
                ""
            }
        }.let {
            // Storing the link makes the next loadGameList call fetch that page. The returned
            // boolean tells the layout whether more pages exist.
            if (it.isNotEmpty()) {
                searchUrl = it
            }
            it.isNotEmpty()
        }
    }
}
