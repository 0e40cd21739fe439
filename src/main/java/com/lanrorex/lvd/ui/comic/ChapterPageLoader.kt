/*
 * Downloads a chapter's page as text with a GET of its URL that carries every header of the rule's
 * search settings, and awaits the request so the caller gets the body.
 */
package com.lanrorex.lvd.ui.comic

import com.drake.net.Get
import com.lanrorex.lvd.bean.RuleData
import com.lanrorex.lvd.bean.SearchRuleChapterData

import kotlinx.coroutines.CoroutineScope

/** Fetches the page of a chapter with the rule's headers. */
class ChapterPageLoader(private val chapterData: SearchRuleChapterData, private val rule: RuleData.Rule) :
    suspend (CoroutineScope) -> String {
    override suspend fun invoke(scope: CoroutineScope): String = scope.Get<String>(chapterData.chapterUrl) {
        rule.search_rule.headers.forEach { addHeader(it.headKey, it.headValue) }
    }.await()
}
