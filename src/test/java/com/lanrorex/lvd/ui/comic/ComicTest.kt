/*
 * Robolectric tests for comic search, reading and chapter decoding. One flow runs from a search
 * query through the details, a chapter and the shelf, passing each captured intent to the next
 * activity. The other feeds chapter pages to ChapterContentLoader under named site rules and
 * collects what its view model posts. `@Before` stores the rules so that RuleReader finds them.
 */
package com.lanrorex.lvd.ui.comic

import android.content.Intent

import androidx.recyclerview.widget.RecyclerView

import com.drake.brv.utils.models
import com.lanrorex.lvd.bean.ComicBean
import com.lanrorex.lvd.bean.ComicChapter
import com.lanrorex.lvd.bean.SearchRuleChapterData
import com.lanrorex.lvd.ui.home.HomeTestSupport.backend
import com.lanrorex.lvd.ui.home.HomeTestSupport.launchMain
import com.lanrorex.lvd.ui.home.HomeTestSupport.row
import com.lanrorex.lvd.ui.home.HomeTestSupport.started
import com.lanrorex.lvd.ui.home.HomeTestSupport.storeRules
import com.lanrorex.lvd.ui.home.HomeTestSupport.waitFor
import com.rnvgnqca.chj.R

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import settings.RuleReader

@RunWith(RobolectricTestRunner::class)
class ComicTest {

    @Before
    fun rules() {
        // launchMain also points the client at the backend, which the activities below use.
        launchMain()
        storeRules()
    }

    /** The banner's query finds the comic; a chapter opens in the reader, and the comic goes on the shelf. */
    @Test
    fun searchReadAndShelf() {
        val app = RuntimeEnvironment.getApplication()
        val search = Robolectric.buildActivity(SearchComicActivity::class.java, Intent(app, SearchComicActivity::class.java).putExtra("mQuery", "龙城")).setup().get()
        val results = search.findViewById<RecyclerView>(R.id.comic_recycler)
        waitFor("results") { (results.adapter?.itemCount ?: 0) > 0 }
        // The first result's own `intent(app)` builds the details intent.
        val details = Robolectric.buildActivity(ComicDetailsActivity::class.java, (results.models!![0] as ComicBean).intent(app)).setup().get()
        val chapters = details.findViewById<RecyclerView>(R.id.chapter_recycler)
        waitFor("chapters") { chapters.adapter?.itemCount == 3 }
        // Clicking chapter 0 starts the reader, and the captured intent launches it.
        row(chapters, 0).performClick()
        val reader = Robolectric.buildActivity(ReadComicActivity::class.java, started(details)).setup().get()
        val pictures = reader.findViewById<RecyclerView>(R.id.pic_recycler)
        waitFor("pictures") { pictures.adapter?.itemCount == 3 }
        // Picture URLs are absolute and built on the backend's base URL.
        assertEquals("${backend.baseUrl}/comic/pic/1-1-1.png", (pictures.models!![0] as ComicChapter).url)
        val shelf = Robolectric.buildActivity(ComicRecordActivity::class.java).setup().get()
        // Reading a chapter puts the comic on the shelf, so the shelf has exactly one entry.
        waitFor("shelf") { shelf.findViewById<RecyclerView>(R.id.comic_recycler).adapter?.itemCount == 1 }
    }

    /**
     * Runs one chapter load and returns the single value posted. A fresh view model and an
     * `observeForever` observer collect every post. `single()` throws if more or fewer than one
     * value arrives.
     */
    private fun load(rule: String, url: String, pageAllRule: String? = null): SearchRuleChapterData? {
        val viewModel = SearchRuleViewModel()
        val posted = mutableListOf<SearchRuleChapterData?>()
        viewModel.contentComicData.observeForever { posted += it }
        val data = SearchRuleChapterData("${backend.baseUrl}$url", "第1话", 0)
        // Throws if no stored rule has the given title.
        val found = RuleReader.read().rules.first { it.title == rule }
        // When given, this replaces the rule's page-content pattern before the load.
        pageAllRule?.let { found.content_rule.pageAllRule = it }
        runBlocking { ChapterContentLoader(found, data, viewModel).load(this) }
        // waitFor idles the main looper, which lets values posted to the LiveData reach the
        // observer.
        waitFor("posted") { posted.isNotEmpty() }
        return posted.single()
    }

    /** The picture list decoded by base64 and by a script, in order; a chapter without one, or whose text decodes to none, posts null. */
    @Test
    fun chapterDecodes() {
        // Each URL is cut to its file stem, for example ".../1-2-1.png" gives "1-2-1".
        assertEquals(listOf("1-2-1", "1-2-2"), load("漫画屋", "/comic/chapter?site=1&id=1&ch=2")!!.picList.map { it.url.substringAfterLast("/").substringBefore(".") })
        assertEquals(listOf("2-2-1", "2-2-2", "2-2-3"), load("漫画铺", "/comic/chapter?site=2&id=2&ch=2")!!.picList.map { it.url.substringAfterLast("/").substringBefore(".") })
        // Chapter 3 of site 1 posts null, with the site's own pattern and with an override pattern
        // alike.
        assertNull(load("漫画屋", "/comic/chapter?site=1&id=1&ch=3"))
        assertNull(load("漫画屋", "/comic/chapter?site=1&id=1&ch=3", "<p>(.*?)</p>"))
        // Site 3's page matched by this pattern also yields null.
        assertNull(load("漫画铺", "/comic/chapter?site=3&id=3&ch=1", "\\{\"content\".*?\\}"))
    }
}
