/*
 * Robolectric tests for the classify screen, reached two ways. The first opens it as the second
 * home page, picks filter chips, checks the content list after each pick, then the filter summary
 * and the player launch. The second opens it as its own activity with a type id and name, then
 * pages its grid, toggles the back-to-top button and closes it. Each pick's expected list assumes
 * the earlier picks are still in effect, so the order of the `pick` calls matters.
 */
package com.lanrorex.lvd.ui.classify

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.drake.net.NetConfig
import com.drake.net.setConverter
import com.lanrorex.lvd.bean.ClassifyContent
import com.lanrorex.lvd.ui.home.HomeFragment
import com.lanrorex.lvd.ui.home.HomeTestSupport
import com.lanrorex.lvd.ui.home.HomeTestSupport.launchMain
import com.lanrorex.lvd.ui.home.HomeTestSupport.page
import com.lanrorex.lvd.ui.home.HomeTestSupport.row
import com.lanrorex.lvd.ui.home.HomeTestSupport.rows
import com.lanrorex.lvd.ui.home.HomeTestSupport.started
import com.lanrorex.lvd.ui.home.HomeTestSupport.texts
import com.lanrorex.lvd.ui.home.HomeTestSupport.waitFor
import com.lanrorex.lvd.ui.player.PlayerActivity
import com.rnvgnqca.chj.R

import converter.ResponseConverter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ClassifyTest {

    /**
     * Returns child `index` of `llClassify` as a RecyclerView, that is, one filter row.
     * `row(row(f, i), p)` uses this overload for the row, then HomeTestSupport's overload, which
     * scrolls to chip `p` and returns its view.
     */
    private fun row(fragment: ClassifyFragment, index: Int) = fragment.mBinding.llClassify.getChildAt(index) as RecyclerView

    /**
     * Reads the adapter's models rather than the views, so rows off screen count too. The `!!` and
     * the `Video` cast throw if the models are unset or of another type.
     */
    private fun names(fragment: ClassifyFragment) =
        fragment.mBinding.recyclerContent.adapter.let { (it as com.drake.brv.BindingAdapter).models!!.map { (it as ClassifyContent.Video).vod_name } }

    /** Picks the filter at [position] of row [index] and waits for the content it selects. */
    private fun pick(fragment: ClassifyFragment, index: Int, position: Int, expected: List<String>) {
        row(row(fragment, index), position).performClick()
        // Waits until loading has stopped and the names match. This keeps the list from before the
        // request from passing as the result.
        waitFor("content $expected") { !fragment.mBinding.refreshContent.loading && names(fragment) == expected }
    }

    @Test
    fun aHomeTypeFiltersItsVideosAndOpensThePlayer() {
        val activity = launchMain().get()
        val home = activity.page<HomeFragment>()
        // Six types give six pages, and index 1 is the first ClassifyFragment.
        waitFor("types") { home.fragmentList.size == 6 }
        home.mBinding.homePager.setCurrentItem(1, false)
        val movies = home.fragmentList[1] as ClassifyFragment
        // The pager creates the page lazily, so the view may be null at first. Five filter rows
        // and four videos mark a finished first load.
        waitFor("filters and content") { movies.view != null && movies.mBinding.llClassify.childCount == 5 && movies.mBinding.recyclerContent.rows() == 4 }
        // The parent of chip 0 is the row's RecyclerView, so this reads that row's labels.
        // `take(4)` keeps only the first four.
        assertEquals(listOf("全部", "大陆", "香港", "美国"), texts(row(row(movies, 1), 0).parent as View).take(4))
        assertEquals(listOf("夏日回声", "白夜追光", "雾城疑案", "归途"), names(movies))

        pick(movies, 1, 1, listOf("雾城疑案", "归途"))
        // The picked chip's label is copied into `postClassifyContent.area`, the filter state used
        // for the request.
        assertEquals("大陆", movies.postClassifyContent.area)
        waitFor("the pick shown") { row(row(movies, 1), 1).isSelected && !row(row(movies, 1), 0).isSelected }
        // Row 4 only reorders the same two videos: chip 2 puts 归途 first and chip 1 restores the
        // earlier order.
        pick(movies, 4, 2, listOf("归途", "雾城疑案"))
        pick(movies, 4, 1, listOf("雾城疑案", "归途"))
        // The summary joins one choice per filter row with " · ". Here 最热 leads and the 大陆 pick
        // from row 1 sits third.
        assertEquals("最热 · 全部 · 大陆 · 全部 · 全部", movies.mBinding.tvTypeCount.text.toString())
        // Row 0's chip 1 narrows the list to one video while row 1 still holds 大陆. Setting row 1
        // back to 全部 then widens it to two.
        pick(movies, 0, 1, listOf("雾城疑案"))
        pick(movies, 1, 0, listOf("夏日回声", "雾城疑案"))

        // After the last pick the list is 夏日回声, 雾城疑案, so row 1 is 雾城疑案, which carries vodId 103.
        row(movies.mBinding.recyclerContent, 1).findViewById<View>(R.id.item).performClick()
        started(activity).let {
            assertEquals(PlayerActivity::class.java.name, it.component!!.className)
            assertEquals(103, it.getIntExtra("vodId", 0))
        }
    }

    @Test
    fun theClassifyButtonOpensAPagedGridUnderTheTypeName() {
        // This activity is not started through launchMain, so the client is pointed at the backend
        // here.
        NetConfig.initialize(HomeTestSupport.backend.baseUrl, RuntimeEnvironment.getApplication()) { setConverter(ResponseConverter()) }
        val intent = Intent(RuntimeEnvironment.getApplication(), ClassifyActivity::class.java).putExtra("typeId", 1).putExtra("name", "推荐")
        val activity = Robolectric.buildActivity(ClassifyActivity::class.java, intent).setup().get()
        assertEquals("推荐", activity.mBinding.barClassify.titleView.text.toString())
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ClassifyFragment>().single()
        val grid = fragment.mBinding.recyclerContent
        // The first page has nine items, and one loadMore adds three, making 12.
        waitFor("the first page") { grid.rows() == 9 }
        // `texts` reads only visible TextViews, so these labels are shown in the filter rows.
        assertTrue(texts(fragment.mBinding.llClassify).containsAll(listOf("科幻", "日本", "日语", "2024", "最新", "评分")))
        fragment.mBinding.refreshContent.loadMore()
        waitFor("the second page") { grid.rows() == 12 && !fragment.mBinding.refreshContent.loading }
        assertEquals("归途", names(fragment).last())

        // Scrolling to the last row hides the filter rows and shows the top button. Clicking the
        // button reverses both.
        grid.scrollToPosition(11)
        waitFor("scrolled down") { fragment.mBinding.flTop.visibility == View.VISIBLE }
        assertEquals(View.GONE, fragment.mBinding.llClassify.visibility)
        fragment.mBinding.flTop.performClick()
        waitFor("back at the top") { fragment.mBinding.llClassify.visibility == View.VISIBLE }
        assertEquals(View.GONE, fragment.mBinding.flTop.visibility)

        // The first grid item carries vodId 111.
        row(grid, 0).findViewById<View>(R.id.item).performClick()
        assertEquals(111, started(activity).getIntExtra("vodId", 0))
        // The title bar's left view finishes the activity.
        activity.mBinding.barClassify.leftView.performClick()
        assertTrue(activity.isFinishing)
    }
}
