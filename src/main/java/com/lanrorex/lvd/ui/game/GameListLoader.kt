package com.lanrorex.lvd.ui.game

import com.drake.brv.PageRefreshLayout
import com.drake.net.Get
import com.lanrorex.lvd.bean.GameBean
import com.lanrorex.lvd.bean.GameTagBean
import com.lanrorex.lvd.databinding.FragmentGameBinding
import kotlinx.coroutines.coroutineScope

/**
 * 游戏数据加载器
 */
internal suspend fun GameFragment.GameListLoader(refreshLayout: PageRefreshLayout, binding: FragmentGameBinding) {
    val searchRule = rule.search_rule
    // An empty searchUrl marks the first load. It seeds the base URL and the "全部" tag, so tagList
    // has exactly one entry afterwards.
    if (searchUrl.isEmpty()) {
        searchUrl = searchRule.url
        tagList.add(GameTagBean("全部", searchUrl))
    }
    val url = coroutineScope {
        Get<String>(searchUrl) {
            searchRule.headers.forEach { header ->
                b(header.headKey, header.headValue)
            }
        }.await()
    }

    val doc = eh.a_2.a(url)
    //取到标签集合
    if (tagList.size == 1) {
        // Tags are parsed only while "全部" is the sole entry, so loading later pages never adds
        // them again.
        doc.b(rule.list_rule.ruleLabel)
            .forEach {
                val node = eh.b_2(it)
                val href =
                    node.c(rule.list_rule.ruleHref).a()
                        .let {
                            // A relative tag href gets linkPrefix even when the prefix is empty.
                            if (!it.startsWith("http")) {
                                "${rule.linkPrefix}$it"
                            } else {
                                it
                            }
                        }
                val title =
                    node.c(rule.list_rule.ruleTitle).a()
                tagList.add(
                    GameTagBean(
                        title,
                        href
                    )
                )
            }
        binding.tabChildGame.e()
    }

    val dataList: MutableList<GameBean> = mutableListOf()
    doc.b(searchRule.ruleLinkList).forEach {
        val node = eh.b_2(it)

        // Unlike tag hrefs, item hrefs are prefixed only when linkPrefix is set.
        val href = node.c(rule.page_rule).a().let { str ->
            if (rule.linkPrefix.isNotEmpty() && !str.startsWith("http")) {
                "${rule.linkPrefix}$str"
            } else {
                str
            }
        }
        val name = node.c(rule.name_rule).a()
        val cover = node.c(rule.pic_rule).a()
        val desc = StringBuffer()
        node.b(rule.description_rule).forEach { item ->
            desc.append(item.toString())
            // Every description item is followed by a space, so desc ends with a trailing space.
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
    // The lambda's result tells the layout whether another page exists. An empty or "#" link means
    // no more pages. Otherwise the link replaces searchUrl for the next load, for example "/p/2"
    // becomes linkPrefix + "/p/2".
    refreshLayout.addData(dataList) {
        doc.d(searchRule.page)?.let {
            val value = it.a
            if (value is fg.i_2) {
                value
            } else {
                it.a()
            }
        }.toString().let {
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
            if (it.isNotEmpty()) {
                searchUrl = it
            }
            it.isNotEmpty()
        }
    }
}
