/*
 * Drives SearchActivity's result tabs against the test backend and checks SearchApi's paging on
 * its own. The UI tests type a word, submit through tvSearchCancel and read each tab's result
 * fragment by position. The paging test builds a SearchApi over 27 generated videos and calls its
 * handle with the paths and query parameters the app sends.
 */
package com.lanrorex.lvd.ui.search

import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.ViewGroup
import android.widget.TextView

import com.drake.brv.utils.bindingAdapter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.lanrorex.lvd.ui.home.HomeTestSupport.rows
import com.lanrorex.lvd.ui.home.HomeTestSupport.started
import com.lanrorex.lvd.ui.home.HomeTestSupport.waitFor
import com.lanrorex.lvd.ui.player.PlayerActivity
import com.lanrorex.lvd.ui.search.SearchTestSupport.openSearch
import com.lanrorex.lvd.ui.search.SearchTestSupport.results
import com.lanrorex.lvd.ui.search.SearchTestSupport.titles
import com.lanrorex.lvd.ui.search.SearchTestSupport.type
import com.rnvgnqca.chj.R

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import server.SearchApi

@RunWith(RobolectricTestRunner::class)
class SearchResultsTest {

    @Test
    fun eachCategoryListsItsMatchesHighlightedAndAResultOpensThePlayer() {
        val activity = openSearch()
        activity.type("夜")
        activity.mBinding.tvSearchCancel.performClick()
        val all = activity.results(0)
        // The first title, 白夜追光, has 夜 at index 1, so its single highlight span runs from 1 to 2.
        waitFor("results") { all.mBinding.recyclerSearch.rows() == 2 }
        assertEquals(listOf("白夜追光", "江湖夜雨"), all.titles())
        val title = all.mBinding.recyclerSearch.getChildAt(0).findViewById<TextView>(R.id.title).text as Spanned
        val span = title.getSpans(0, title.length, ForegroundColorSpan::class.java).single()
        assertEquals(1, title.getSpanStart(span))
        assertEquals(2, title.getSpanEnd(span))

        // Tab n leads to results(n + 1): tab 1 to 2, tab 2 to 3 and tab 3 to 4.
        val tabs = activity.mBinding.tabSearch.getChildAt(0) as ViewGroup
        tabs.getChildAt(1).performClick()
        val movies = activity.results(2)
        waitFor("movie results") { movies.titles() == listOf("白夜追光") }
        tabs.getChildAt(2).performClick()
        val series = activity.results(3)
        waitFor("series results") { series.titles() == listOf("江湖夜雨") }
        tabs.getChildAt(3).performClick()
        val anime = activity.results(4)
        // With no anime match the wait is for loading to end, after which the list has no rows.
        waitFor("no anime results") { !anime.mBinding.refreshSearch.loading }
        assertEquals(0, anime.mBinding.recyclerSearch.rows())

        // The single series result opens PlayerActivity with vodId 111.
        series.mBinding.recyclerSearch.getChildAt(0).performClick()
        started(activity).let {
            assertEquals(PlayerActivity::class.java.name, it.component!!.className)
            assertEquals(111, it.getIntExtra("vodId", 0))
        }
    }

    @Test
    fun aKeywordWithAnAmpersandIsSearchedWhole() {
        val activity = openSearch()
        // The & stays part of the keyword, so the search is for 夜&雨 as a whole and no title
        // matches.
        activity.type("夜&雨")
        activity.mBinding.tvSearchCancel.performClick()
        val all = activity.results(0)
        waitFor("the search") { all.mBinding.recyclerSearch.bindingAdapter.models != null && !all.mBinding.refreshSearch.loading }
        assertEquals(0, all.mBinding.recyclerSearch.rows())
    }

    @Test
    fun theStandInPagesTheMatchesOfATypeTenAtATime() {
        val videos = JsonArray()
        // Names use 月 for every fifth i and 星 otherwise, so 22 of the 27 match 星; type_id is 3 for
        // odd i and 2 for even i, and hits equal i.
        for (i in 1..27) videos.add(JsonObject().apply {
            addProperty("vod_id", i)
            addProperty("vod_name", (if (i % 5 == 0) "月" else "星") + i)
            addProperty("type_id", 2 + i % 2)
            addProperty("vod_hits", i)
        })
        val api = SearchApi(JsonObject().apply { add("videos", videos) })
        val page = { p: Int, type: Int -> api.handle("/api.php/v1.search/data", mapOf("wd" to "星", "type_id" to "$type", "page" to "$p"))!! }
        // Type 0 covers all 22 matches in pages of 10, 10 and 2, and the last page holds 星26 and
        // 星27.
        assertEquals(10, page(1, 0)["search_data"].asJsonArray.size())
        assertEquals(listOf("星26", "星27"), page(3, 0)["search_data"].asJsonArray.map { it.asJsonObject["vod_name"].asString })
        // Type 2 keeps the even i not divisible by 5, which is 11 videos, so page 2 holds only
        // 星26.
        assertEquals(10, page(1, 2)["search_data"].asJsonArray.size())
        assertEquals(listOf("星26"), page(2, 2)["search_data"].asJsonArray.map { it.asJsonObject["vod_name"].asString })
        // The hot list puts 星27 first, the video with the most vod_hits.
        assertEquals("星27", api.handle("/api.php/v1.search/hot", mapOf())!!["commend_data"].asJsonArray[0].asJsonObject["vod_name"].asString)
    }
}
