/*
 * Checks the video side of the player: playback through the local caching proxy and the watch
 * record it leaves, the proxy's playlist rewriting and buffer reporting, and the settings dialog
 * with its sleep timer. Activity tests build PlayerActivity with vodId 101 and drive the
 * SettingDialog found by tag after idling the main looper, then compare PlayerSettings with the
 * control wrapper's timedOff. Time moves by idling the shadow main looper for set durations, which
 * runs the timer's countdown without real waiting.
 */
package com.lanrorex.lvd.ui.player

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.cache.proxy.CacheProxy

import com.lanrorex.lvd.ui.home.HomeTestSupport.backend
import com.lanrorex.lvd.ui.home.HomeTestSupport.launchMain
import com.lanrorex.lvd.ui.home.HomeTestSupport.waitFor
import com.rnvgnqca.chj.R
import com.welvivio.video.ui.weight.dialog.SettingDialog
import com.welvivio.video.ui.weight.dialog.TimeOffPopup

import kotlinx.coroutines.runBlocking

import m3u8.M3u8Downloader

import okhttp3.OkHttpClient
import okhttp3.Request

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import server.MediaApi
import settings.PlayerSettings
import store.SearchHistoryStore

import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PlayerVideoTest {

    /**
     * Fetches [url] and returns the whole body; use closes the response afterwards.
     */
    private fun get(url: String) = OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { it.body!!.bytes() }

    private fun open() = Robolectric.buildActivity(PlayerActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java).putExtra("vodId", 101)).setup()

    /** The start episode plays through the local proxy; leaving writes its watch record. */
    @Test
    fun playsThroughTheProxyAndKeepsTheRecord() {
        launchMain()
        val controller = open()
        val player = controller.get()
        waitFor("proxied") { player.videoView.url?.startsWith("http://127.0.0.1:") == true && player.videoView.url != backend.baseUrl }
        // Pausing the activity writes the watch record, which is read before destroy.
        controller.pause()
        val record = SearchHistoryStore.videoRecords.first()
        assertEquals(101, record.videoId)
        assertEquals("第1集", record.seriesName)
        controller.destroy()
    }

    /** A playlist comes back with its segments on the proxy, which serves their bytes and the buffered percent. */
    @Test
    fun proxyRewritesThePlaylist() {
        val proxy = CacheProxy()
        // proxyM3u8 returns the local playlist URL; its lines that are neither empty nor comments
        // are the segment URLs, three here, each on the proxy's port.
        val local = runBlocking { proxy.proxyM3u8(M3u8Downloader.fetchPlaylist(backend.baseUrl + "/media/abc.m3u8", 0, null)) }!!
        val segments = String(get(local)).lines().filter { it.isNotEmpty() && !it.startsWith("#") }
        assertEquals(3, segments.size)
        assertTrue(segments.all { it.startsWith("http://127.0.0.1:${proxy.port}/") })
        var percent = 0
        // The listener is set before the segments are fetched, so fetching all three must leave
        // the last reported value at 100.
        proxy.bufferListener = object : CacheProxy.BufferListener {
            override fun onBufferPercent(bufferedPercent: Int) {
                percent = bufferedPercent
            }
        }
        segments.forEachIndexed { i, segment -> assertArrayEquals(MediaApi().segment("abc", i), get(segment)) }
        assertEquals(100, percent)
        proxy.stop()
    }

    /** Each setting is kept and reaches the control wrapper; the sleep timer's choices and its popup. */
    @Test
    fun settingsAndSleepTimer() {
        launchMain()
        val player = open().get()
        player.controller.titleView.findViewById<View>(R.id.iv_setting).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val root = (player.supportFragmentManager.findFragmentByTag("SettingDialog") as SettingDialog).mBinding.root
        root.findViewById<View>(R.id.tv169).performClick()
        assertEquals(1, PlayerSettings.getScreenScaleType())
        root.findViewById<View>(R.id.tvPlaySoft).performClick()
        assertEquals(false, PlayerSettings.getHardDecode())
        root.findViewById<View>(R.id.tvProxyClose).performClick()
        assertEquals(false, PlayerSettings.getProxyEnabled())
        // Each triple is a button, the minutes PlayerSettings keeps and the wrapper's timedOff; 60
        // and 30 give minutes times 60000, such as 30 giving 1,800,000, while tvPlayTwo gives 2 in
        // both and tvNoClose 0.
        for ((id, minutes, wrapper) in listOf(Triple(R.id.tvPlay60, 60L, 3_600_000L), Triple(R.id.tvNoClose, 0L, 0L),
            Triple(R.id.tvPlayTwo, 2L, 2L), Triple(R.id.tvPlay30, 30L, 1_800_000L))) {
            root.findViewById<View>(id).performClick()
            assertEquals(minutes, PlayerSettings.getTimedOffMinutes())
            assertEquals(wrapper, player.controller.wrapper.timedOff)
        }
        // The loop ends on 30 minutes, so two seconds later that button's label ends in 29:58.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("29:58", root.findViewById<TextView>(R.id.tvPlay30).text.toString().takeLast(5))
        // tvPlayNow followed by onCompletion adds a TimeOffPopup straight under the decor view,
        // and its continue button sets the minutes back to 0.
        root.findViewById<View>(R.id.tvPlayNow).performClick()
        player.controller.wrapper.onCompletion()
        shadowOf(Looper.getMainLooper()).idle()
        val decor = player.window.decorView as ViewGroup
        val popup = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<TimeOffPopup>().single()
        popup.findViewById<View>(R.id.tv_continue).performClick()
        assertEquals(0L, PlayerSettings.getTimedOffMinutes())
    }

    /** A choice made before the settings are opened again is kept, and a closed one's countdown ends nothing. */
    @Test
    fun sleepTimerKeptAcrossOpenings() {
        launchMain()
        val player = open().get()
        val looper = shadowOf(Looper.getMainLooper())
        // Opens the settings from the title bar, idles a second so the dialog is attached, and
        // returns it.
        fun settings(): SettingDialog {
            player.controller.titleView.findViewById<View>(R.id.iv_setting).performClick()
            looper.idleFor(Duration.ofSeconds(1))
            return player.supportFragmentManager.findFragmentByTag("SettingDialog") as SettingDialog
        }
        // Picks a choice, then dismisses and idles so the dialog is gone before the next opening.
        fun SettingDialog.pick(id: Int) {
            mBinding.root.findViewById<View>(id).performClick()
            dismiss()
            looper.idle()
        }
        settings().pick(R.id.tvPlayTwo)
        // Reopening must keep the earlier pick of 2 in both the settings and the wrapper.
        val again = settings()
        assertEquals(2L, PlayerSettings.getTimedOffMinutes())
        assertEquals(2L, player.controller.wrapper.timedOff)
        again.pick(R.id.tvPlay30)
        // 30 is picked and then replaced by 60; 31 minutes later the 30-minute countdown has
        // passed, yet 60 must remain.
        settings().pick(R.id.tvPlay60)
        looper.idleFor(Duration.ofMinutes(31))
        assertEquals(60L, PlayerSettings.getTimedOffMinutes())
        assertEquals(3_600_000L, player.controller.wrapper.timedOff)
        // With the settings open again, 30 more minutes make 61 in all, so the 60-minute countdown
        // has ended and the minutes read 0.
        settings()
        looper.idleFor(Duration.ofMinutes(30))
        assertEquals(0L, PlayerSettings.getTimedOffMinutes())
    }
}
