/*
 * Checks the rank and schedule tabs of the main activity against the shared test backend. The rank
 * test reads the category list, the paged all-types list and its back-to-top button. The schedule
 * test checks that the week pager opens on today and that a weekday's list starts the player. Both
 * tests end by clicking a row and reading the vodId extra of the activity that the click started.
 */
package com.lanrorex.lvd.ui.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup

import com.lanrorex.lvd.ui.home.HomeTestSupport.child
import com.lanrorex.lvd.ui.home.HomeTestSupport.launchMain
import com.lanrorex.lvd.ui.home.HomeTestSupport.page
import com.lanrorex.lvd.ui.home.HomeTestSupport.rows
import com.lanrorex.lvd.ui.home.HomeTestSupport.started
import com.lanrorex.lvd.ui.home.HomeTestSupport.texts
import com.lanrorex.lvd.ui.home.HomeTestSupport.waitFor
import com.rnvgnqca.chj.R

import java.util.Calendar

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RankAndScheduleTest {

    @Test
    fun rankPagesTheMostWatchedAndOpensThePlayer() {
        val activity = launchMain().get()
        activity.findViewById<View>(R.id.rb_rank).performClick()
        val rank = activity.page<RankFragment>()
        // Six categories come from the backend; the one with type_id 0 is the all-types list used
        // below.
        waitFor("rank types") { rank.typeList.size == 6 }
        assertEquals(listOf("全部", "电影", "电视剧", "动漫", "漫画", "小说"), rank.typeList.map { it.type_name })
        val all = rank.child<RankChildFragment>().first { it.type.type_id == 0 }
        val list = all.mBinding.rvRank
        // The first page holds 10 rows, and the holder check makes sure row 0 is laid out before
        // its texts are read.
        waitFor("page 1") { list.rows() == 10 && list.findViewHolderForAdapterPosition(0) != null }
        assertTrue(texts(list.findViewHolderForAdapterPosition(0)!!.itemView).contains("云端学院"))
        // The top button stays hidden while the list sits at its start.
        assertEquals(View.GONE, all.mBinding.flTop.visibility)

        // Scrolling far past the end loads page 2, bringing the total to 12 rows, and moves the
        // list far enough to reveal the top button.
        list.scrollBy(0, 5000)
        waitFor("page 2") { list.rows() == 12 }
        waitFor("the top button") { all.mBinding.flTop.visibility == View.VISIBLE }
        all.mBinding.flTop.performClick()
        waitFor("the top") { list.findViewHolderForAdapterPosition(0) != null }
        // After returning to the top, row 0 is the most watched video, id 112 on the test backend.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(112, started(activity).getIntExtra("vodId", 0))
    }

    @Test
    fun scheduleOpensOnTodayAndListsItsVideos() {
        val activity = launchMain().get()
        activity.findViewById<View>(R.id.rb_scheduling).performClick()
        val schedule = activity.page<SchedulingFragment>()
        waitFor("the pages") { schedule.view != null && schedule.mBinding.pagerScheduling.adapter?.itemCount == 7 }
        val tabs = schedule.mBinding.tabScheduling.getChildAt(0) as ViewGroup
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, and adding 5 mod 7 gives a
        // Monday-first index: Monday 2 → 0, Saturday 7 → 5, Sunday 1 → 6.
        val today = (Calendar.getInstance().get(Calendar.DAY_OF_WEEK) + 5) % 7
        assertEquals(7, tabs.childCount)
        assertEquals("今", texts(tabs.getChildAt(today)).single())
        assertEquals(today, schedule.mBinding.pagerScheduling.currentItem)
        assertTrue(tabs.getChildAt(today).isSelected)

        (tabs.getChildAt(5) as View).performClick()
        // Lets the tab click's page change and fragment creation run before the Saturday page is
        // looked up; by the index above, tab 5 is Saturday.
        shadowOf(Looper.getMainLooper()).idle()
        val saturday = schedule.child<SchedulingChildFragment>().first { it.weekday == "周六" }
        val list = saturday.mBinding.recyclerScheduling
        waitFor("saturday") { list.rows() == 2 && list.findViewHolderForAdapterPosition(1) != null }
        // Clicks the row's R.id.item view when there is one, else the row itself; the second
        // Saturday row carries vodId 106.
        list.findViewHolderForAdapterPosition(1)!!.itemView.let { it.findViewById<View>(R.id.item) ?: it }.performClick()
        assertEquals(106, started(activity).getIntExtra("vodId", 0))
    }
}
