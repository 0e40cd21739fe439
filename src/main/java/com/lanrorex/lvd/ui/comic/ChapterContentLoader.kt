/*
 * Loads one comic chapter's content and turns it into page entries that are posted to the view
 * model. When the rule's title contains the marker string, load fetches JSON from the chapter URL
 * and decodes one field through CryptDesManager. Otherwise it runs a ChapterPageLoader off the
 * main thread, extracts a fragment with the rule's page regex, and may decode it as Base64 or
 * evaluate it as JavaScript. The resulting text is scanned with contentPattern, and each match
 * becomes a ComicChapter with a resolved URL. decodeBase64 serves only the "base64" decode mode.
 */
package com.lanrorex.lvd.ui.comic

import com.jni.crypt.project.CryptDesManager
import com.lanrorex.lvd.bean.ComicChapter
import com.lanrorex.lvd.bean.RuleData
import com.lanrorex.lvd.bean.SearchRuleChapterData

import java.nio.charset.Charset
import java.util.regex.Pattern

import com.drake.net.Get
import com.drake.net.utils.withIO

import kotlinx.coroutines.CoroutineScope

import org.json.JSONObject
import org.mozilla.javascript.Context
import org.mozilla.javascript.Scriptable
import org.mozilla.javascript.ScriptableObject
import org.mozilla.javascript.Undefined

import util.Base64Table
import util.Logger
import util.UrlUtils

/**
 * Each load call appends to chapterData.picList, so calling it twice on the same chapterData adds
 * the pages twice.
 */
class ChapterContentLoader(
    private val rule: RuleData.Rule,
    private val chapterData: SearchRuleChapterData,
    private val viewModel: SearchRuleViewModel
) {
    suspend fun load(scope: CoroutineScope) {
        var pageData = ""
        val contentRule = rule.content_rule
        if (rule.title.contains("麻花")) {
            val chapterUrl = chapterData.chapterUrl

            val content = scope.Get<String>(chapterUrl).await()

            val jsonObject = JSONObject(content)

            // pageAllRule is used here as a JSON key naming an object whose "content" string holds
            // the encoded page data, not as a regex.
            pageData = jsonObject.getJSONObject(contentRule.pageAllRule).getString("content")

            pageData = CryptDesManager.decodeContent(pageData)
        } else {
            val pageLoader = ChapterPageLoader(chapterData, rule)
            // withIO runs the page loader on the IO dispatcher and suspends until it returns the
            // page text.
            val result = withIO(pageLoader)
            val pageMatcher =
                Pattern.compile(contentRule.pageAllRule).matcher(result)
            // pageData is overwritten on each match, so only the last match survives; with no
            // match it stays empty.
            while (pageMatcher.find()) {
                val chapterPage: String
                // In "js" mode the whole match is kept because it is later evaluated as a script;
                // other modes keep only capture group 1, trimmed.
                if (contentRule.decode == "js") {
                    chapterPage = pageMatcher.group()
                } else {
                    chapterPage = pageMatcher.group(1)?.trim() ?: ""
                }
                Logger.log("page:$chapterPage")
                pageData = chapterPage
            }

            when (contentRule.decode) {
                "base64" -> {
                    // A null from decodeBase64 (bad length or characters) becomes an empty string,
                    // so the content scan below finds nothing.
                    pageData =
                        decodeBase64(pageData)?.let { String(it, Charset.forName("UTF-8")) } ?: ""
                }

                "js" -> {
                    val script = "var chapter=$pageData"
                    val jsContext = Context.enter()
                    try {
                        // An optimization level of -1 makes Rhino interpret the script instead of
                        // compiling it to bytecode.
                        jsContext.optimizationLevel = -1
                        val topScope = jsContext.initSafeStandardObjects()
                        try {
                            // Evaluation errors are only printed; the chapter property is still
                            // read, and a missing or undefined value yields an empty string.
                            jsContext.evaluateString(topScope, script, "", 1, null)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        val chapterValue = ScriptableObject.getProperty(topScope, "chapter")
                        pageData = if (chapterValue !== Scriptable.NOT_FOUND && !Undefined.isUndefined(chapterValue)) {
                            Context.toString(chapterValue)
                        } else {
                            ""
                        }
                    } finally {
                        Context.exit()
                    }
                }
            }
        }
        Logger.log("data:$pageData")

        val chapterPageMatcher =
            Pattern.compile(contentRule.contentPattern).matcher(pageData)
        var size = 0
        val chapterList = mutableListOf<ComicChapter>()
        while (chapterPageMatcher.find()) {
            // Backslashes are stripped so that escaped slashes such as "\/" inside JSON or script
            // text become plain URL characters.
            val chapterPage =
                chapterPageMatcher.group().trim().replace("\\", "")
            // A non-empty chapterHostPrefix takes precedence over the rule-wide linkPrefix.
            val url = when {
                contentRule.chapterHostPrefix.isNotEmpty() -> UrlUtils.join(
                    chapterPage,
                    contentRule.chapterHostPrefix
                )

                else -> UrlUtils.join(chapterPage, rule.linkPrefix)
            }
            // ++size numbers the pages from 1; the final count is unknown until the loop ends.
            val chapterItem = ComicChapter(
                chapterData.chapterTitle, chapterData.pos,
                ++size, 0, url
            )
            chapterList.add(chapterItem)
        }
        // Once the count is known it is written back to every entry, so three matches give indices
        // 1, 2, 3, each with size 3.
        chapterList.forEach {
            it.size = size
        }
        // A null post is how observers learn that no pages were found.
        if (chapterList.isNotEmpty()) {
            chapterData.picList.addAll(chapterList)
            viewModel.contentComicData.postValue(chapterData)
        } else {
            // 章节检索为空时，使用null传递 这里使用表示
            viewModel.contentComicData.postValue(null)
        }
    }

    // Base64 decoding with the Base64Table lookup table; whitespace is skipped, malformed input gives null
    private fun decodeBase64(page: String): ByteArray? {
        val table = Base64Table.alphabet
        val chars = page.toCharArray()
        var length = 0
        for (c in chars) {
            // Whitespace is compacted in place at the front of chars, so only the first length
            // entries are meaningful afterwards.
            if (!(c == ' ' || c == '\r' || c == '\n' || c == '\t')) {
                chars[length] = c
                length++
            }
        }
        // Only whole four-character groups are accepted; for example, 10 non-whitespace characters
        // return null.
        if (length % 4 != 0) {
            return null
        }
        val quadCount = length / 4
        if (quadCount == 0) {
            return ByteArray(0)
        }
        // The buffer is sized as if the last group had no padding; for example, 8 characters give
        // 2 groups and 6 bytes.
        val decoded = ByteArray(quadCount * 3)
        var quadIndex = 0
        var charIndex = 0
        var outIndex = 0
        // All groups but the last are decoded here, because only the last group may carry '='
        // padding.
        while (quadIndex < quadCount - 1) {
            val c1 = chars[charIndex++]
            if (!Base64Table.isData(c1)) {
                return null
            }
            val c2 = chars[charIndex++]
            if (!Base64Table.isData(c2)) {
                return null
            }
            val c3 = chars[charIndex++]
            if (!Base64Table.isData(c3)) {
                return null
            }
            val c4 = chars[charIndex++]
            if (!Base64Table.isData(c4)) {
                return null
            }
            val b1 = table[c1.code].toInt()
            val b2 = table[c2.code].toInt()
            val b3 = table[c3.code].toInt()
            val b4 = table[c4.code].toInt()
            // Each group packs four 6-bit values into three bytes: 6+2 bits, then 4+4 bits, then
            // 2+6 bits.
            decoded[outIndex++] = ((b1 shl 2) or (b2 shr 4)).toByte()
            decoded[outIndex++] = (((b2 and 0xf) shl 4) or ((b3 shr 2) and 0xf)).toByte()
            decoded[outIndex++] = ((b3 shl 6) or b4).toByte()
            quadIndex++
        }
        // the last quad may carry '=' padding
        val c1 = chars[charIndex]
        if (!Base64Table.isData(c1)) {
            return null
        }
        val c2 = chars[charIndex + 1]
        if (!Base64Table.isData(c2)) {
            return null
        }
        val b1 = table[c1.code].toInt()
        val b2 = table[c2.code].toInt()
        val c3 = chars[charIndex + 2]
        val c4 = chars[charIndex + 3]
        // When the last group has no padding, the full preallocated buffer is returned.
        if (Base64Table.isData(c3) && Base64Table.isData(c4)) {
            val b3 = table[c3.code].toInt()
            val b4 = table[c4.code].toInt()
            decoded[outIndex] = ((b1 shl 2) or (b2 shr 4)).toByte()
            decoded[outIndex + 1] = (((b2 and 0xf) shl 4) or ((b3 shr 2) and 0xf)).toByte()
            decoded[outIndex + 2] = (b4 or (b3 shl 6)).toByte()
            return decoded
        }
        // With "==" only one byte remains, so the low 4 bits of the second value must be zero. For
        // example, 8 characters ending in "==" give 3+1 = 4 bytes.
        if (c3 == '=' && c4 == '=') {
            if ((b2 and 0xf) != 0) {
                return null
            }
            val result = ByteArray(quadIndex * 3 + 1)
            System.arraycopy(decoded, 0, result, 0, quadIndex * 3)
            result[outIndex] = ((b2 shr 4) or (b1 shl 2)).toByte()
            return result
        }
        // With a single '=', two bytes remain and the low 2 bits of the third value must be zero.
        if (c3 != '=' && c4 == '=') {
            val b3 = table[c3.code].toInt()
            if ((b3 and 3) != 0) {
                return null
            }
            val result = ByteArray(quadIndex * 3 + 2)
            System.arraycopy(decoded, 0, result, 0, quadIndex * 3)
            result[outIndex] = ((b1 shl 2) or (b2 shr 4)).toByte()
            result[outIndex + 1] = (((b3 shr 2) and 0xf) or ((b2 and 0xf) shl 4)).toByte()
            return result
        }
        // Any other padding layout, such as '=' followed by a data character, is rejected.
        return null
    }
}
