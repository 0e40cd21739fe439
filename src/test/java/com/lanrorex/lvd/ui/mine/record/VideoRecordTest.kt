/*
 * Checks the watch-record screen against records put straight into
 * SearchHistoryStore.videoRecords: ids 101–103, names 片1–片3, times 1–3. Newest first means 片3 sits
 * on top. One test taps a row and reads the player intent. The other goes through edit mode,
 * checked counts, select all and deselect, then deletes down to the empty state, checking both the
 * rows and the store.
 */
package com.lanrorex.lvd.ui.mine.record

import android.view.View

import com.drake.brv.utils.bindingAdapter
import com.lanrorex.lvd.bean.VideoRecordBean
import com.lanrorex.lvd.ui.home.HomeTestSupport.rows
import com.lanrorex.lvd.ui.home.HomeTestSupport.started
import com.lanrorex.lvd.ui.home.HomeTestSupport.texts
import com.lanrorex.lvd.ui.home.HomeTestSupport.waitFor
import com.lanrorex.lvd.ui.player.PlayerActivity

import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

import store.SearchHistoryStore

/** Three watch records in the record store, newest first on the screen. */
@RunWith(RobolectricTestRunner::class)
class VideoRecordTest {

    @Before
    fun records() {
        // Time grows with the index; for example, it=3 gives videoId 103 and time 3, the latest
        // record.
        SearchHistoryStore.videoRecords.addAll((1..3).map { VideoRecordBean(videoId = 100 + it, videoName = "片$it", seriesName = "第${it}集", time = it.toLong()) })
    }

    private fun open(): VideoRecordActivity {
        val activity = Robolectric.buildActivity(VideoRecordActivity::class.java).setup().get()
        // open returns only after three rows are bound, so lookups by adapter position are not
        // null.
        waitFor("the records") { activity.mBinding.recordRecycler.rows() == 3 }
        return activity
    }

    /**
     * The bottom-bar buttons are clicked through tap, which sleeps 550 ms first; rows are clicked
     * directly.
     */
    private fun View.tap() {
        Thread.sleep(550)
        performClick()
    }

    @Test
    fun aRecordOpensThePlayerWithItsVideo() {
        val activity = open()
        val row = activity.mBinding.recordRecycler.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(listOf("片3", "第3集"), texts(row))
        row.performClick()
        val intent = started(activity)
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
        // The record's videoId travels as the vodId extra; the default of 0 makes a missing extra
        // fail.
        assertEquals(103, intent.getIntExtra("vodId", 0))
    }

    @Test
    fun editModeCountsTheCheckedRecordsAndDeletesThem() {
        val activity = open()
        val b = activity.mBinding
        val adapter = b.recordRecycler.bindingAdapter
        fun row(i: Int) = b.recordRecycler.findViewHolderForAdapterPosition(i)!!.itemView
        b.titleBar.rightView.performClick()
        assertEquals(View.VISIBLE, b.recordBom.visibility)
        // In edit mode a row click toggles its check instead of opening the player. Row 1 is 片2,
        // id 102.
        row(1).performClick()
        b.executePendingBindings()
        assertEquals("删除(1)", b.recordDel.text.toString())
        b.recordSel.tap()
        b.executePendingBindings()
        // With one row already checked, select all checks all three and relabels the button 取消全选;
        // tapping it again clears every check.
        assertEquals(3, adapter.checkedCount)
        assertEquals("取消全选", b.recordSel.text.toString())
        b.recordSel.tap()
        assertEquals(0, adapter.checkedCount)

        row(1).performClick()
        b.recordDel.tap()
        waitFor("the delete") { b.recordRecycler.rows() == 2 }
        // Row 1 (id 102) was checked and deleted, leaving 103 and 101 in the store in that order.
        assertEquals(listOf(103, 101), SearchHistoryStore.queryVideoRecords().map { it.videoId })
        // Deleting leaves edit mode, which hides the bottom bar.
        assertEquals(View.GONE, b.recordBom.visibility)

        b.titleBar.rightView.performClick()
        b.recordSel.tap()
        b.recordDel.tap()
        // Select all followed by delete removes the last two records, so the refresh layout shows
        // 暂无数据 and the store is empty.
        waitFor("the empty state") { "暂无数据" in texts(b.refreshRecord) }
        assertEquals(0, SearchHistoryStore.videoRecords.size)
    }
}
