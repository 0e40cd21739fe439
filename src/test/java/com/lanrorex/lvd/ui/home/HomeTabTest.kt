/*
 * Robolectric tests for the home screen's top bar and tabs. Loaded types become tabs and pages,
 * and the search tip and shelf button retarget with the current tab. One test covers the state
 * before any type has loaded. Two tests cover the "continue watching" bar, whose countdown runs on
 * the main looper and is advanced with `idleFor`.
 */
package com.lanrorex.lvd.ui.home

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.drake.net.NetConfig
import com.drake.net.setConverter
import com.lanrorex.lvd.bean.VideoRecordBean
import com.lanrorex.lvd.ui.MainActivity
import com.lanrorex.lvd.ui.classify.ClassifyActivity
import com.lanrorex.lvd.ui.comic.ComicRecordActivity
import com.lanrorex.lvd.ui.comic.SearchComicActivity
import com.lanrorex.lvd.ui.home.HomeTestSupport.launchMain
import com.lanrorex.lvd.ui.home.HomeTestSupport.page
import com.lanrorex.lvd.ui.home.HomeTestSupport.started
import com.lanrorex.lvd.ui.home.HomeTestSupport.waitFor
import com.lanrorex.lvd.ui.mine.download.DownActivity
import com.lanrorex.lvd.ui.mine.record.VideoRecordActivity
import com.lanrorex.lvd.ui.novel.NovelActivity
import com.lanrorex.lvd.ui.player.PlayerActivity
import com.lanrorex.lvd.ui.search.SearchActivity
import com.rnvgnqca.chj.R

import java.time.Duration

import converter.ResponseConverter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import store.SearchHistoryStore

@RunWith(RobolectricTestRunner::class)
class HomeTabTest {

    @Test
    fun typesBecomeTabsAndPagesAndTheButtonsFollowTheTab() {
        val activity = launchMain().get()
        val home = activity.page<HomeFragment>()
        // The types come from the backend, so their count is what marks the load as done.
        waitFor("types") { home.typeList.size == 6 }
        assertEquals(listOf("推荐", "电影", "电视剧", "动漫", "漫画", "小说"), home.typeList.map { it.type_name })
        // Each type maps to one page class: recommend, three classify types, comic, novel.
        assertEquals(listOf("TypeFragment", "ClassifyFragment", "ClassifyFragment", "ClassifyFragment", "ComicFragment", "NovelFragment"),
            home.fragmentList.map { it.javaClass.simpleName })

        val tip = activity.findViewById<TextView>(R.id.tv_tip)
        // On the first tab the tip opens the video search.
        tip.performClick()
        assertEquals(SearchActivity::class.java.name, started(activity).component!!.className)
        (home.mBinding.tabHome.getChildAt(0) as ViewGroup).getChildAt(4).performClick()
        // Runs the pending page switch so the tip and buttons update before they are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, home.mBinding.homePager.currentItem)
        // On the comic tab the tip shows a comic prompt and opens the comic search.
        assertEquals("漫画名称", tip.text)
        tip.performClick()
        assertEquals(SearchComicActivity::class.java.name, started(activity).component!!.className)
        // On the comic tab, shelf opens the comic record screen; on the novel tab it opens
        // NovelActivity.
        activity.findViewById<View>(R.id.tv_shelf).performClick()
        assertEquals(ComicRecordActivity::class.java.name, started(activity).component!!.className)
        activity.findViewById<View>(R.id.tv_classify).performClick()
        started(activity).let {
            assertEquals(ClassifyActivity::class.java.name, it.component!!.className)
            // The classify button passes the current type's id and name: 38 and 漫画.
            assertEquals(38, it.getIntExtra("typeId", 0))
            assertEquals("漫画", it.getStringExtra("name"))
        }
        (home.mBinding.tabHome.getChildAt(0) as ViewGroup).getChildAt(5).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<View>(R.id.tv_shelf).performClick()
        assertEquals(NovelActivity::class.java.name, started(activity).component!!.className)
        // History and download do not change with the tab.
        activity.findViewById<View>(R.id.tv_history).performClick()
        assertEquals(VideoRecordActivity::class.java.name, started(activity).component!!.className)
        activity.findViewById<View>(R.id.tv_download).performClick()
        assertEquals(DownActivity::class.java.name, started(activity).component!!.className)
    }

    @Test
    fun searchAndShelfBeforeTheTypesHaveLoaded() {
        // Port 1 on localhost refuses connections, so no types load.
        NetConfig.initialize("http://127.0.0.1:1", RuntimeEnvironment.getApplication()) { setConverter(ResponseConverter()) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tv_tip).performClick()
        assertEquals(SearchActivity::class.java.name, started(activity).component!!.className)
        activity.findViewById<View>(R.id.tv_shelf).performClick()
        // With no types loaded, shelf starts nothing, while the tip still opens search.
        assertNull(started(activity))
    }

    @Test
    fun continueWatchingCountsDownThenHides() {
        // The bar shows 白夜追光, the record added first and also the one with the larger time.
        SearchHistoryStore.videoRecords.add(VideoRecordBean(videoId = 105, videoName = "白夜追光", time = 2))
        SearchHistoryStore.videoRecords.add(VideoRecordBean(videoId = 101, videoName = "星海旅人", time = 1))
        val activity = launchMain().get()
        val bar = activity.findViewById<View>(R.id.ll_real)
        waitFor("the record bar") { bar.visibility == View.VISIBLE }
        assertEquals("白夜追光", activity.page<HomeFragment>().mBinding.bean!!.videoName)
        // The countdown starts at 10 seconds.
        assertEquals("10S", activity.findViewById<TextView>(R.id.tv_time).text)
        bar.performClick()
        started(activity).let {
            assertEquals(PlayerActivity::class.java.name, it.component!!.className)
            assertEquals(105, it.getIntExtra("vodId", 0))
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        // About four seconds later the display is between 5S and 7S, which allows for when the
        // ticks land.
        assertTrue(activity.findViewById<TextView>(R.id.tv_time).text.toString() in listOf("5S", "6S", "7S"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7))
        // By about 11 seconds the countdown has ended and the bar is hidden.
        assertEquals(View.GONE, bar.visibility)
    }

    @Test
    fun theCountdownStopsWithTheHomeView() {
        SearchHistoryStore.videoRecords.add(VideoRecordBean(videoId = 105, videoName = "白夜追光", time = 2))
        val controller = launchMain()
        val time = controller.get().findViewById<TextView>(R.id.tv_time)
        waitFor("the countdown") { time.text == "10S" }
        // Destroying the activity stops the countdown, so after three more seconds the text is
        // still 10S.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals("10S", time.text)
    }
}
