/*
 * Drives the app from its home page into the search screen and checks what that screen shows: six
 * category tabs with six pages, a hot word group listed after any search history, and a tap on a
 * hot word that fills the query and shows its single result. The search activity is built from the
 * intent the home page's tip started.
 */
package com.lanrorex.lvd.ui.search

import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.lanrorex.lvd.ui.home.HomeFragment
import com.lanrorex.lvd.ui.home.HomeTestSupport.launchMain
import com.lanrorex.lvd.ui.home.HomeTestSupport.page
import com.lanrorex.lvd.ui.home.HomeTestSupport.rows
import com.lanrorex.lvd.ui.home.HomeTestSupport.started
import com.lanrorex.lvd.ui.home.HomeTestSupport.texts
import com.lanrorex.lvd.ui.home.HomeTestSupport.waitFor
import com.lanrorex.lvd.ui.search.SearchTestSupport.results
import com.lanrorex.lvd.ui.search.SearchTestSupport.titles
import com.lanrorex.lvd.ui.search.SearchTestSupport.words
import com.rnvgnqca.chj.R

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchScreenTest {

    @Test
    fun homeSearchOpensOneTabPerCategoryWithTheHotWords() {
        val main = launchMain().get()
        // The tip is tapped only once the home page holds its six types, so the search screen is
        // opened after that list has loaded.
        waitFor("types") { main.page<HomeFragment>().typeList.size == 6 }
        main.findViewById<View>(R.id.tv_tip).performClick()
        val activity = Robolectric.buildActivity(SearchActivity::class.java, started(main)).setup().get()

        // The tabs are read from the first child of tabSearch, whose children each hold one tab's
        // labels; a tab that showed any extra text would break the list compared below.
        val tabs = activity.mBinding.tabSearch.getChildAt(0) as ViewGroup
        assertEquals(listOf("全部", "电影", "电视剧", "动漫", "漫画", "小说"), (0 until tabs.childCount).flatMap { texts(tabs.getChildAt(it)) })
        assertEquals(6, activity.mBinding.pagerSearch.adapter!!.itemCount)

        // The hot group comes last, after the history of earlier searches.
        val last = { activity.mBinding.recyclerSearchHot.rows() - 1 }
        // last() is worked out again on every poll because groups appear as their data arrives;
        // the wait needs the hot group to exist (index ≥ 0) and to hold all ten words.
        waitFor("hot words") { last() >= 0 && activity.words(last()).rows() == 10 }
        val hot = activity.words(last())
        // Each hot row shows its rank and then its word, so texts gives two entries per row.
        assertEquals(listOf("1", "云端学院"), texts(hot.getChildAt(0)))
        assertEquals(listOf("2", "星海旅人"), texts(hot.getChildAt(1)))

        hot.getChildAt(1).performClick()
        // results() with no argument picks the page whose type id is 0.
        waitFor("results") { activity.results().mBinding.recyclerSearch.rows() == 1 }
        assertEquals("星海旅人", activity.mBinding.editQuery.text.toString())
        assertEquals(View.VISIBLE, activity.mBinding.llContent.visibility)
        assertEquals(listOf("星海旅人"), activity.results().titles())
        // The button reads 取消 once results are shown.
        assertEquals("取消", activity.mBinding.tvSearchCancel.text)
    }
}
