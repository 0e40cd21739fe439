/*
 * Drives the main activity's shell against the shared test backend. It covers a startup notice
 * built from the configured article text and bottom tabs that show one page fragment and hide the
 * rest. It also covers a back press that answers with an exit popup, and the once-a-day upload of
 * local watch records for a signed-in account. Popups are found as direct children of the window's
 * decor view, and asynchronous results are polled with waitFor.
 */
package com.lanrorex.lvd.ui.home

import android.view.ViewGroup
import android.widget.TextView

import appdata.AppData

import com.lanrorex.lvd.bean.UserInfo
import com.lanrorex.lvd.bean.VideoRecordBean
import com.lanrorex.lvd.ui.dialog.ExitPopup
import com.lanrorex.lvd.ui.dialog.NoticePopup
import com.lanrorex.lvd.ui.home.HomeTestSupport.backend
import com.lanrorex.lvd.ui.home.HomeTestSupport.launchMain
import com.lanrorex.lvd.ui.home.HomeTestSupport.page
import com.lanrorex.lvd.ui.home.HomeTestSupport.texts
import com.lanrorex.lvd.ui.home.HomeTestSupport.waitFor
import com.rnvgnqca.chj.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

import settings.AppConfigStore

import store.SearchHistoryStore

@RunWith(RobolectricTestRunner::class)
class MainShellTest {

    @Test
    fun tabsSwitchPagesNoticeShowsAndBackAsksBeforeExit() {
        // Set before launch, because the notice popup is already attached once launchMain returns.
        AppConfigStore.artContent = "**停服公告**"
        val activity = launchMain().get()
        val decor = activity.window.decorView as ViewGroup
        // single() fails the test if the decor view holds no NoticePopup, or more than one.
        val notice = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<NoticePopup>().single()
        assertTrue(texts(notice).contains("停服公告"))
        notice.findViewById<TextView>(R.id.tv_notice).performClick()

        activity.findViewById<TextView>(R.id.rb_rank).performClick()
        assertTrue(activity.page<RankFragment>().isVisible)
        assertTrue(activity.page<HomeFragment>().isHidden)
        activity.findViewById<TextView>(R.id.rb_scheduling).performClick()
        assertTrue(activity.page<SchedulingFragment>().isVisible)

        // Dispatches back the way the system would, and the shell answers by attaching an
        // ExitPopup to the decor view.
        activity.onBackPressedDispatcher.onBackPressed()
        val exit = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<ExitPopup>().single()
        // The exit popup's text arrives after the popup is attached, so the test polls before
        // reading it.
        waitFor("the exit text") { texts(exit).isNotEmpty() }
        assertTrue(texts(exit).any { it.contains("三号资讯") })
        exit.findViewById<TextView>(R.id.tv_exit).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun watchRecordsGoUpOnceADayForASignedInAccount() {
        AppData.userInfo = UserInfo(account = "demo", token = "demo-token")
        // Zero makes the last upload look long past, so this launch is due to send the records.
        AppData.lastUpdateTime = 0
        SearchHistoryStore.videoRecords.add(VideoRecordBean(videoId = 103, videoName = "雾城疑案", seriesName = "HD", videoCurPos = 1200, time = 1))
        launchMain()
        waitFor("the upload") { backend.home.records["demo"] != null }
        assertEquals(103, backend.home.records["demo"]!![0].asJsonObject["videoId"].asInt)
        // The upload stamps lastUpdateTime with the current time; a minute's slack covers a slow
        // run.
        assertTrue(System.currentTimeMillis() - AppData.lastUpdateTime < 60_000)

        // With the stamp now fresh, a second launch on the same day must send nothing.
        backend.home.records.clear()
        launchMain()
        // Gives any upload started by the launch time to reach the backend before the empty check.
        Thread.sleep(300)
        waitFor("idle") { true }
        assertTrue(backend.home.records.isEmpty())
    }
}
