/*
 * Reads web novels using the type-2 rules from RuleReader. search queries each rule's search URL
 * and picks fields by XPath; chapters and content each fetch one page and apply the matching
 * rule's XPath. Relative links are made absolute with the rule's prefix, and every fetch sends the
 * rule's search headers. For local files, the bytes are decoded as UTF-8 or else GBK, and the text
 * is split at chapter headings.
 */
package com.lanrorex.lvd.ui.novel

import com.drake.net.Get
import com.lanrorex.lvd.bean.RuleData
import com.lanrorex.lvd.bean.SearchRuleChapterData
import com.lanrorex.lvd.bean.SearchRuleData
import kotlinx.coroutines.coroutineScope
import org.seimicrawler.xpath.JXDocument
import org.seimicrawler.xpath.JXNode
import settings.RuleReader
import java.io.File
import java.net.URLEncoder
import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.Charset
import java.nio.charset.CodingErrorAction

/** The novel rules (type 2) of the config: search, a book's chapters and a chapter's text, read by XPath; and local books. */
object NovelSource {
    const val TYPE_NOVEL = 2

    /**
     * The rules are read again on every call.
     */
    fun rules() = RuleReader.read().rules.filter { it.type == TYPE_NOVEL }

    /** The rule that a link or a book belongs to: by source name, else by link prefix, else the first. */
    fun rule(link: String, sourceName: String = ""): RuleData.Rule? = rules().let { rules ->
        rules.firstOrNull { it.title == sourceName } ?: rules.firstOrNull { it.linkPrefix.isNotEmpty() && link.startsWith(it.linkPrefix) } ?: rules.firstOrNull()
    }

    private fun absolute(rule: RuleData.Rule, href: String) =
        if (href.startsWith("http") || rule.linkPrefix.isEmpty()) href else rule.linkPrefix + href

    private suspend fun page(rule: RuleData.Rule, url: String): JXDocument = coroutineScope {
        // Every page, including chapter lists and chapter text, is fetched with the search rule's
        // headers.
        JXDocument.create(Get<String>(url) { rule.search_rule.headers.forEach { addHeader(it.headKey, it.headValue) } }.await())
    }

    suspend fun search(keyword: String): List<SearchRuleData> = rules().flatMap { rule ->
        val doc = runCatching { page(rule, rule.search_rule.url + URLEncoder.encode(keyword, "UTF-8")) }.getOrNull() ?: return@flatMap emptyList()
        doc.sel(rule.search_rule.ruleLinkList).map {
            val node = JXNode.create(it)
            SearchRuleData().apply {
                sourceName = rule.title
                title = node.selOne(rule.name_rule)?.asString().orEmpty()
                // author joins every match of the description rule with spaces.
                author = node.sel(rule.description_rule).joinToString(" ") { item -> item.asString() }
                detailsUrl = absolute(rule, node.selOne(rule.page_rule)?.asString().orEmpty())
                // bookId is derived from the detail link, the same way LCatalogActivity derives
                // it, so one link always yields one id.
                bookId = util.strToMd5By16(detailsUrl)
            }
        }
    }

    suspend fun chapters(link: String, sourceName: String = ""): List<SearchRuleChapterData> {
        val rule = rule(link, sourceName) ?: return emptyList()
        // pos is the chapter's index on the list page, counting from 0.
        return page(rule, absolute(rule, link)).sel(rule.list_rule.ruleLabel).mapIndexed { index, it ->
            val node = JXNode.create(it)
            SearchRuleChapterData(
                chapterTitle = node.selOne(rule.list_rule.ruleTitle)?.asString().orEmpty(),
                chapterUrl = absolute(rule, node.selOne(rule.list_rule.ruleHref)?.asString().orEmpty()),
                pos = index
            )
        }
    }

    /** A chapter's paragraphs, one a line: the nodes of the rule's contentPattern. */
    suspend fun content(chapter: SearchRuleChapterData, sourceName: String): String {
        val rule = rule(chapter.chapterUrl, sourceName) ?: return ""
        return page(rule, chapter.chapterUrl).sel(rule.content_rule.contentPattern).joinToString("\n") { JXNode.create(it).asString().trim() }
    }

    /**
     * Matches a whole line: optional spaces, tabs or full-width spaces, then 第, a number in digits
     * or Chinese numerals, one of 章, 节, 回 or 卷, and up to 30 more characters, as in 第十二章 风起.
     */
    private val CHAPTER_TITLE = Regex("(?m)^[ \\t　]*第[0-9零〇一二两三四五六七八九十百千]+[章节回卷].{0,30}$")

    /** A local text split at its chapter titles, or in parts of 5,000 characters where it has none. */
    fun localChapters(file: File): List<Pair<String, String>> {
        val text = decode(file.readBytes())
        val heads = CHAPTER_TITLE.findAll(text).toList()
        if (heads.isEmpty()) {
            // Without headings, 12,000 characters give 第1节 and 第2节 of 5,000 each and 第3节 of 2,000.
            return text.chunked(5000).mapIndexed { i, part -> "第${i + 1}节" to part }
        }
        val chapters = mutableListOf<Pair<String, String>>()
        // Text before the first heading becomes 前言 unless it is blank.
        if (heads[0].range.first > 0 && text.substring(0, heads[0].range.first).isNotBlank()) {
            chapters.add("前言" to text.substring(0, heads[0].range.first))
        }
        heads.forEachIndexed { i, head ->
            val end = if (i + 1 < heads.size) heads[i + 1].range.first else text.length
            // A chapter's body runs from just after its heading to the start of the next heading,
            // so it begins with the heading's line break.
            chapters.add(head.value.trim() to text.substring(head.range.last + 1, end))
        }
        return chapters
    }

    /**
     * A leading byte-order mark is removed from either decoding.
     */
    private fun decode(bytes: ByteArray): String = try {
        // REPORT makes malformed UTF-8 throw, which sends the bytes to the GBK decoding instead.
        Charsets.UTF_8.newDecoder().onMalformedInput(CodingErrorAction.REPORT).decode(ByteBuffer.wrap(bytes)).toString()
    } catch (e: CharacterCodingException) {
        String(bytes, Charset.forName("GBK"))
    }.removePrefix("\uFEFF")
}
