/*
 * Exercises the search screen from openSearch as text is typed. Tips appear for a partial query. A
 * search can be started by the button, the keyboard's search action or a tapped tip, and back or
 * the close icon return the screen to its hot view. The button reads 搜索 while a query is typed and
 * 取消 once results show. Each back press undoes one layer: results, then tips, and only then the
 * activity finishes.
 */
package com.lanrorex.lvd.ui.search

import android.view.View
import android.view.inputmethod.EditorInfo

import com.lanrorex.lvd.ui.home.HomeTestSupport.rows
import com.lanrorex.lvd.ui.home.HomeTestSupport.texts
import com.lanrorex.lvd.ui.home.HomeTestSupport.waitFor
import com.lanrorex.lvd.ui.search.SearchTestSupport.openSearch
import com.lanrorex.lvd.ui.search.SearchTestSupport.results
import com.lanrorex.lvd.ui.search.SearchTestSupport.showing
import com.lanrorex.lvd.ui.search.SearchTestSupport.titles
import com.lanrorex.lvd.ui.search.SearchTestSupport.type

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SearchTypeTest {

    @Test
    fun typingShowsTipsAndTheButtonSearches() {
        val activity = openSearch()
        val b = activity.mBinding
        activity.type("夜")
        // With text in the box, the button offers to search instead of cancelling.
        assertEquals("搜索", b.tvSearchCancel.text)
        // 夜 matches two titles, and the same two titles come back as results after the search.
        waitFor("tips") { b.recyclerSearchTip.rows() == 2 }
        assertTrue(activity.showing(b.stateTip))
        assertEquals(listOf("白夜追光", "江湖夜雨"), (0 until 2).flatMap { texts(b.recyclerSearchTip.getChildAt(it)) })

        b.tvSearchCancel.performClick()
        waitFor("results") { activity.results().mBinding.recyclerSearch.rows() == 2 }
        assertEquals("取消", b.tvSearchCancel.text)
        // The tip list is hidden once results are shown.
        assertFalse(activity.showing(b.stateTip))
        assertEquals(listOf("白夜追光", "江湖夜雨"), activity.results().titles())

        // Back clears the results, then the tips, then leaves.
        activity.onBackPressedDispatcher.onBackPressed()
        // The first back from the results returns to the hot view and also empties the query, as
        // the next lines check.
        waitFor("the hot view") { activity.showing(b.refreshSearch) }
        assertEquals("", b.editQuery.text.toString())
        assertFalse(activity.showing(b.llContent))
        // A second round leaves out the search, so this back starts from tips alone: it hides them
        // and returns to the hot view without finishing.
        activity.type("雾")
        waitFor("tips") { b.recyclerSearchTip.rows() == 1 }
        activity.onBackPressedDispatcher.onBackPressed()
        waitFor("the hot view") { activity.showing(b.refreshSearch) }
        assertFalse(activity.showing(b.stateTip))
        assertFalse(activity.isFinishing)
        // Only a back from the hot view finishes the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theKeyboardAndATipSearchAndAnEmptyQueryToasts() {
        val activity = openSearch()
        val b = activity.mBinding
        // With an empty query the search action shows a toast and starts no search.
        b.editQuery.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast())

        activity.type("雾城")
        b.editQuery.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("results") { activity.results().mBinding.recyclerSearch.rows() == 1 }
        assertEquals(listOf("雾城疑案"), activity.results().titles())

        // The close icon empties the query and returns to the hot view, the same as a back press
        // from the results.
        b.ivClose.performClick()
        waitFor("the hot view") { activity.showing(b.refreshSearch) }
        assertEquals("", b.editQuery.text.toString())

        activity.type("山")
        waitFor("tips") { b.recyclerSearchTip.rows() == 1 }
        // Tapping a tip copies its text into the query and searches it.
        b.recyclerSearchTip.getChildAt(0).performClick()
        // The wait checks the titles as well, since a results page can exist before the tip's
        // results fill it.
        waitFor("results") { activity.showing(b.llContent) && activity.results().titles() == listOf("山海食堂") }
        assertEquals("山海食堂", b.editQuery.text.toString())
        // stateTip is GONE here, not merely INVISIBLE.
        assertEquals(View.GONE, b.stateTip.visibility)
    }
}
