/*
 * Tests the favourites screen against a Backend started per test instance. JUnit builds one
 * instance per test method, so deletions in one test never reach another. Each test opens
 * CollectActivity for the demo user and waits for its three rows. served() then asks the same
 * backend for the list directly, so deletions are checked on the server as well as on screen.
 */
package com.lanrorex.lvd.ui.mine.collect

import android.view.View

import com.drake.brv.utils.bindingAdapter
import com.drake.net.NetConfig
import com.drake.net.setConverter
import com.lanrorex.lvd.bean.UserInfo
import com.lanrorex.lvd.bean.VideoCollectBean
import com.lanrorex.lvd.ui.home.HomeTestSupport.rows
import com.lanrorex.lvd.ui.home.HomeTestSupport.started
import com.lanrorex.lvd.ui.home.HomeTestSupport.texts
import com.lanrorex.lvd.ui.home.HomeTestSupport.waitFor
import com.lanrorex.lvd.ui.player.PlayerActivity

import appdata.AppData
import converter.ResponseConverter

import com.google.gson.Gson

import java.net.URL

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import server.Backend

/** The favourites of the seed's demo account (101, 103, 105), on a backend of its own. */
@RunWith(RobolectricTestRunner::class)
class CollectTest {
    /**
     * Port 0 picks a free port, and baseUrl carries the one chosen.
     */
    private val backend = Backend(0).start()

    @Before
    fun login() {
        // Points the network layer at this instance's backend before any activity sends requests.
        NetConfig.initialize(backend.baseUrl, RuntimeEnvironment.getApplication()) { setConverter(ResponseConverter()) }
        // uid 1 matches the uid that served() queries.
        AppData.userInfo = UserInfo(account = "demo", token = "demo-token", uid = "1")
    }

    /**
     * Stops the server after every test so its port is released.
     */
    @After
    fun stop() = backend.stop()

    private fun open(): CollectActivity {
        val activity = Robolectric.buildActivity(CollectActivity::class.java).setup().get()
        waitFor("the favourites") { activity.mBinding.collectRecycler.rows() == 3 }
        return activity
    }

    /**
     * Reads page 1 of the favourites straight from the backend and keeps each entry's ulog_rid,
     * the ids compared against 101, 103 and 105.
     */
    private fun served(): List<Int> = Gson().fromJson(URL(backend.baseUrl + "/api.php/v1.user/collectList?uid=1&page=1").readText(),
        VideoCollectBean::class.java).collectList.map { it.ulog_rid }

    /**
     * Waits 550 ms before clicking; used for the select-all and delete buttons, which are clicked
     * several times in a row.
     */
    private fun View.tap() {
        Thread.sleep(550)
        performClick()
    }

    @Test
    fun aRowOpensThePlayerWithItsVideo() {
        val activity = open()
        activity.mBinding.collectRecycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = started(activity)
        assertEquals(PlayerActivity::class.java.name, intent.component!!.className)
        // Row 0 is the first favourite, video 101.
        assertEquals(101, intent.getIntExtra("vodId", 0))
    }

    @Test
    fun editModeCountsTheCheckedRowsAndDeletesThem() {
        val activity = open()
        val b = activity.mBinding
        val adapter = b.collectRecycler.bindingAdapter
        fun row(i: Int) = b.collectRecycler.findViewHolderForAdapterPosition(i)!!.itemView
        assertEquals("编辑", b.titleBar.rightView.text.toString())
        b.titleBar.rightView.performClick()
        assertEquals(View.VISIBLE, b.collectBom.visibility)
        assertEquals("取消", b.titleBar.rightView.text.toString())
        assertEquals("删除", b.collectDel.text.toString())

        // In edit mode a row click checks the row instead of opening the player, and the delete
        // label shows the count.
        row(0).performClick()
        // Applies pending data-binding updates before the labels are read.
        b.executePendingBindings()
        assertEquals(1, adapter.checkedCount)
        assertEquals("删除(1)", b.collectDel.text.toString())
        b.collectSel.tap()
        b.executePendingBindings()
        assertEquals(3, adapter.checkedCount)
        assertEquals("取消全选", b.collectSel.text.toString())
        assertEquals("删除(3)", b.collectDel.text.toString())
        // A second select-all click clears every check and restores its label.
        b.collectSel.tap()
        assertEquals(0, adapter.checkedCount)
        assertEquals("全选", b.collectSel.text.toString())

        row(0).performClick()
        row(2).performClick()
        // Rows 0 and 2 are 101 and 105, so 103 remains both on screen and on the server, and edit
        // mode ends.
        b.collectDel.tap()
        waitFor("the delete") { b.collectRecycler.rows() == 1 }
        assertEquals(listOf(103), served())
        assertEquals(View.GONE, b.collectBom.visibility)
        assertEquals("编辑", b.titleBar.rightView.text.toString())

        b.titleBar.rightView.performClick()
        b.collectSel.tap()
        b.collectDel.tap()
        // Deleting every row leaves an empty server list and switches the refresh layout to its
        // empty state.
        waitFor("the last delete") { b.collectRecycler.rows() == 0 }
        assertEquals(emptyList<Int>(), served())
        waitFor("the empty state") { "暂无数据" in texts(b.refreshCollect) }
    }

    @Test
    fun aFailedDeleteClosesItsDialogAndKeepsTheRows() {
        val activity = open()
        val b = activity.mBinding
        b.titleBar.rightView.performClick()
        b.collectRecycler.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // Port 1 on localhost refuses connections, so the delete request fails.
        NetConfig.host = "http://127.0.0.1:1"
        b.collectDel.tap()
        // The progress dialog shows as soon as the delete starts; on failure it must close and all
        // three rows must stay.
        assertEquals(true, activity.bubbleDialog.isShowing)
        waitFor("the dialog to close") { !activity.bubbleDialog.isShowing }
        assertEquals(3, b.collectRecycler.rows())
    }
}
