/*
 * Drives the player's danmaku and cast controls under Robolectric and checks what reaches the
 * danmaku view, the shared DanmuSettings object and HttpServerService. Each test opens a player
 * with openPlayer, clicks a title-bar button, idles the main looper so the dialog or panel it
 * opens is attached, then reads that fragment back from the fragment manager by tag or type and
 * drives its binding. The shown helper renders the danmaku view offscreen to learn which texts it
 * draws at a time, and sendSmall puts one danmaku on the timeline for the first two tests.
 */
package com.lanrorex.lvd.ui.player

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.lanrorex.lvd.ui.home.HomeTestSupport.waitFor
import com.lanrorex.lvd.ui.player.PlayerTestSupport.openPlayer
import com.lanrorex.lvd.ui.player.PlayerTestSupport.text
import com.lanrorex.lvd.ui.player.PlayerTestSupport.views
import com.lanrorex.lvd.ui.player.dialog.SendDanMuDialog
import com.lanrorex.lvd.ui.player.dialog.SendFullDanMuDialog
import com.rnvgnqca.chj.R
import com.welvivio.video.ui.weight.dialog.DmSettingDialog
import com.welvivio.video.ui.weight.upnp.service.HttpServerService

import danmu.DanmuSettings

import java.lang.reflect.Proxy

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

import player.DanmuController

@RunWith(RobolectricTestRunner::class)
class DanmakuCastTest {

    /**
     * Returns the texts the danmaku view drew at [time]: it marks the view started and seeks it,
     * then gives it an 800x450 layout and draws it into a bitmap of that size, so the view has a
     * size and a draw pass before shown is read.
     */
    private fun PlayerActivity.shown(time: Long): List<String> {
        val view = controller.danmuView
        view.isStarted = true
        view.seekDanmu(time)
        view.layout(0, 0, 800, 450)
        view.draw(Canvas(Bitmap.createBitmap(800, 450, Bitmap.Config.ARGB_8888)))
        return view.shown
    }

    /** Sends [text] from the small dialog. */
    private fun PlayerActivity.sendSmall(text: String): SendDanMuDialog {
        // The looper is idled after the click so the dialog fragment is committed before
        // findFragmentByTag looks for it; until then the lookup returns null and the cast to
        // SendDanMuDialog throws.
        controller.titleView.findViewById<View>(R.id.tv_send_dm).performClick()
        ShadowLooper.idleMainLooper()
        val small = supportFragmentManager.findFragmentByTag("SendDanMuDialog") as SendDanMuDialog
        small.mBinding.editDm.setText(text)
        small.mBinding.root.text("发送").performClick()
        ShadowLooper.idleMainLooper()
        return small
    }

    /** From the small dialog and, in full screen, the full one: each is stored and runs along the video. */
    @Test
    fun sendFromBothDialogs() {
        val player = openPlayer()
        val small = player.sendSmall("你好弹幕")
        // The lookup time is 100 past the time stored in the dialog's sendDanmuBean, so the text
        // just sent is expected on screen.
        assertEquals(listOf("你好弹幕"), player.shown(small.sendDanmuBean.time + 100))

        // In full screen the same title button opens SendFullDanMuDialog instead, and single()
        // also checks that exactly one such fragment is attached.
        player.controller.wrapper.startFullScreen()
        player.controller.titleView.findViewById<View>(R.id.tv_send_dm).performClick()
        ShadowLooper.idleMainLooper()
        val full = player.supportFragmentManager.fragments.filterIsInstance<SendFullDanMuDialog>().single()
        full.mBinding.editDm.setText("全屏弹幕")
        // The toast record is reset so the wait below can only be met by this send's 发送成功 toast,
        // not by an earlier one.
        ShadowToast.reset()
        full.mBinding.root.text("发送").performClick()
        waitFor("sent") { ShadowToast.getTextOfLatestToast() == "发送成功" }
        // Loading through the activity's DanMuViewModel reads the stored list back, so both texts
        // must have been saved, not only drawn.
        val danmaku = ViewModelProvider(player)[DanMuViewModel::class.java]
        danmaku.load("101", player.seriesName)
        waitFor("both stored") { danmaku.danmus.value?.map { it.text }?.containsAll(listOf("你好弹幕", "全屏弹幕")) == true }
    }

    /** The settings are kept and reach the view; a blocked keyword hides its danmaku. */
    @Test
    fun settingsAndKeywordFilter() {
        val player = openPlayer()
        val small = player.sendSmall("你好弹幕")
        player.controller.titleView.findViewById<View>(R.id.tv_dm_setting).performClick()
        ShadowLooper.idleMainLooper()
        val settings = (player.supportFragmentManager.findFragmentByTag("DmSettingDialog") as DmSettingDialog).mBinding
        // Setting progress and clicking the top switch write straight to the global DanmuSettings;
        // the click turns topDanmu to false and the reset at the end brings it back to true.
        settings.danmuSizeSb.progress = 80
        settings.topDanmuIv.performClick()
        assertEquals(80, DanmuSettings.danmuSize)
        assertEquals(false, DanmuSettings.topDanmu)
        // The blocked keyword is a prefix of the danmaku sent earlier, so once applied that
        // danmaku must be missing from the drawn texts.
        settings.keywordBlockTv.performClick()
        settings.etKeyword.setText("你好")
        settings.tvFilterApply.performClick()
        assertFalse("你好弹幕" in player.shown(small.sendDanmuBean.time + 100))
        settings.tvResetDm.performClick()
        assertEquals(true, DanmuSettings.topDanmu)
    }

    /** Reset tells the player of the switches and the limit it brings back. */
    @Test
    fun resetTellsThePlayer() {
        val player = openPlayer()
        val told = mutableListOf<String>()
        // A dynamic proxy stands in for DanmuController, adds the name of each method called on it
        // to told, and returns null.
        val controller = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DanmuController::class.java)) { _, method, _ ->
            told += method.name
            null
        } as DanmuController
        // The dialog is shown with this recording controller instead of the player's own, so told
        // sees only the dialog's calls.
        DmSettingDialog.show(player.supportFragmentManager, controller)
        val settings = (player.supportFragmentManager.findFragmentByTag("DmSettingDialog") as DmSettingDialog).mBinding
        settings.topDanmuIv.performClick()
        settings.numberAutoLimitTv.performClick()
        // The list is cleared after the two changes so the assertion sees only the calls that
        // reset makes.
        told.clear()
        settings.tvResetDm.performClick()
        assertTrue(told.containsAll(listOf("onTopDanmuChanged", "onMaxDanmuNumChanged")))
    }

    /** Cast: pick the renderer, which gets the video; pause, seek, stop, and local play comes back. */
    @Test
    fun castToTheRendererAndBack() {
        val player = openPlayer()
        // Tapping cast opens the device list; the first tv_key under the window's root is tapped
        // as the renderer to pick.
        player.controller.titleView.findViewById<View>(R.id.tv_cast).performClick()
        ShadowLooper.idleMainLooper()
        val cast = player.controller.castView
        views(player.window.decorView.rootView).first { it.id == R.id.tv_key }.performClick()
        ShadowLooper.idleMainLooper()
        // Picking a renderer sets the service's device, and the binder must hold the same URL the
        // local video view was playing.
        assertNotNull(HttpServerService.device)
        val state = cast.findViewById<TextView>(R.id.tv_cast_net)
        assertEquals("正在投放", state.text)
        assertEquals(player.videoView.url, HttpServerService.binder.url)
        cast.findViewById<View>(R.id.cast_play).performClick()
        assertEquals("暂停投放", state.text)
        val seek = cast.findViewById<android.widget.SeekBar>(R.id.seek_bar)
        // With max 100 and progress 3, onStopTrackingTouch is fired by hand because setting
        // progress does not end a drag; the binder then reads 3000, so each progress step maps to
        // 1000 of its position.
        seek.max = 100
        seek.progress = 3
        org.robolectric.Shadows.shadowOf(seek).onSeekBarChangeListener.onStopTrackingTouch(seek)
        assertEquals(3000L, HttpServerService.binder.position)
        // Closing hides the cast panel and clears the device, which hands playback back to the
        // local player.
        cast.findViewById<View>(R.id.cast_close).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, cast.visibility)
        assertNull(HttpServerService.device)
    }
}
