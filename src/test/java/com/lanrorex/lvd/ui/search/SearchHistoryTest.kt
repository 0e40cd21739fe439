/*
 * Covers the search history kept in SearchHistoryStore's ObjectBox box through SearchActivity.
 * Each test starts from an empty box, submits or seeds words, and compares the stored list with
 * the history rows, whose first row holds the words read through words(0). Searches are submitted
 * from the query field, and back returns to the hot view before the next one.
 */
package com.lanrorex.lvd.ui.search

import android.view.View
import android.view.inputmethod.EditorInfo

import com.lanrorex.lvd.bean.HistoryData
import com.lanrorex.lvd.bean.SearchHistoryBean
import com.lanrorex.lvd.ui.home.HomeTestSupport.rows
import com.lanrorex.lvd.ui.home.HomeTestSupport.texts
import com.lanrorex.lvd.ui.home.HomeTestSupport.waitFor
import com.lanrorex.lvd.ui.search.SearchTestSupport.openSearch
import com.lanrorex.lvd.ui.search.SearchTestSupport.showing
import com.lanrorex.lvd.ui.search.SearchTestSupport.type
import com.lanrorex.lvd.ui.search.SearchTestSupport.words
import com.rnvgnqca.chj.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import store.SearchHistoryStore

/** Everything that needs the ObjectBox store (its native library is served for x86_64 only). */
@RunWith(RobolectricTestRunner::class)
class SearchHistoryTest {

    @Before
    fun emptyHistory() {
        SearchHistoryStore.getBox().removeAll()
    }

    @Test
    fun eachSearchIsStoredOnceByNameAndTheNewestComesFirst() {
        // A word is stored in advance with tag 1; getHistoryList must still give each name once,
        // newest first, while the box ends with three records.
        SearchHistoryStore.getBox().put(SearchHistoryBean(name = "夜", tag = 1, createTime = 1))
        val activity = openSearch()
        for (word in listOf("夜", "星", "夜")) {
            activity.type(word)
            activity.mBinding.editQuery.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            // Each submit shows the result content, and back must return to the hot view before
            // the next word is typed.
            waitFor("the search for $word") { activity.showing(activity.mBinding.llContent) }
            activity.onBackPressedDispatcher.onBackPressed()
            waitFor("the hot view") { activity.showing(activity.mBinding.refreshSearch) }
        }
        assertEquals(listOf("夜", "星"), SearchHistoryStore.getHistoryList().map { it.name })
        assertEquals(3, SearchHistoryStore.getBox().count())
        val words = activity.words(0)
        assertEquals(listOf("夜", "星"), (0 until words.childCount).flatMap { texts(words.getChildAt(it)) })

        // Tapping the second word, 星, searches it again and puts it in the query field.
        words.getChildAt(1).performClick()
        waitFor("the search for 星") { activity.showing(activity.mBinding.llContent) }
        assertEquals("星", activity.mBinding.editQuery.text.toString())
    }

    @Test
    fun twelveAreShownSixWhileCollapsedAndTheConfirmPopupClearsThem() {
        // Thirteen words get createTime 1 to 13; the history model keeps twelve, 词13 comes first,
        // and six rows show while collapsed.
        for (i in 1..13) SearchHistoryStore.getBox().put(SearchHistoryBean(name = "词$i", tag = 0, createTime = i.toLong()))
        val activity = openSearch()
        waitFor("the history") { activity.mBinding.recyclerSearchHot.rows() == 2 && activity.words(0).rows() == 6 }
        assertEquals(12, (activity.mBinding.recyclerSearchHot.adapter as com.drake.brv.BindingAdapter).getModel<HistoryData>(0).historyList.size)
        val expand = activity.findViewById<View>(R.id.iv_expand)
        assertTrue(expand.isShown)
        assertEquals("词13", texts(activity.words(0).getChildAt(0)).single())

        // Expanding shows all twelve, and a second tap after the wait collapses back to six.
        expand.performClick()
        waitFor("all twelve") { activity.words(0).rows() == 12 }
        // Taps closer than half a second apart count once.
        Thread.sleep(600)
        expand.performClick()
        waitFor("six again") { activity.words(0).rows() == 6 }

        // Clear first asks through a popup with 是否清空搜索记录; confirming leaves one row in
        // recyclerSearchHot and an empty history.
        activity.findViewById<View>(R.id.iv_clear).performClick()
        val popup = activity.window.decorView.rootView.findViewById<View>(R.id.tv_confirm)
        assertEquals(listOf("是否清空搜索记录"), texts(activity.window.decorView.findViewById(R.id.tv_content)))
        popup.performClick()
        waitFor("no history") { activity.mBinding.recyclerSearchHot.rows() == 1 }
        assertEquals(0, SearchHistoryStore.getHistoryList().size)
    }
}
