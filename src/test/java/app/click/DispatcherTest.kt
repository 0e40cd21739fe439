/*
 * Drives click listeners directly against live screens and checks what they do. It opens the main
 * activity on the Find tab and expects LiveActivity to start. Then it opens PlayerActivity, shows
 * its SettingDialog and checks that two listeners change PlayerSettings. Finally it shows a
 * TimeOffPopup and expects its listener to dismiss it. Each step needs the screen it acts on to be
 * open first.
 */
package app.click

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup

import com.lanrorex.lvd.ui.find.FindFragment
import com.lanrorex.lvd.ui.home.HomeTestSupport.launchMain
import com.lanrorex.lvd.ui.home.HomeTestSupport.page
import com.lanrorex.lvd.ui.home.HomeTestSupport.started
import com.lanrorex.lvd.ui.player.PlayerActivity
import com.lanrorex.lvd.ui.live.LiveActivity
import com.lxj.xpopup.XPopup
import com.rnvgnqca.chj.R
import com.welvivio.video.ui.weight.dialog.SettingDialog
import com.welvivio.video.ui.weight.dialog.TimeOffPopup

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

import settings.PlayerSettings

@RunWith(RobolectricTestRunner::class)
class DispatcherTest {

    /** A dispatcher runs its screen's own click: a Find tile, a player setting, the sleep popup's continue. */
    @Test
    fun dispatchersReachTheirScreens() {
        val main = launchMain().get()
        // The Find tab is selected before its FindFragment is looked up.
        main.findViewById<View>(R.id.rb_find).performClick()
        // The same bare View serves as the click source for every listener.
        val view = View(main)
        SettingFindLiveClickListener(main.page<FindFragment>(), 1).onClick(view)
        assertEquals(LiveActivity::class.java.name, started(main).component!!.className)

        val player = Robolectric.buildActivity(PlayerActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java).putExtra("vodId", 101)).setup().get()
        player.controller.titleView.findViewById<View>(R.id.iv_setting).performClick()
        // Draining the main looper runs the pending fragment transaction, so the dialog can then
        // be found by its tag.
        shadowOf(Looper.getMainLooper()).idle()
        val settings = player.supportFragmentManager.findFragmentByTag("SettingDialog") as SettingDialog
        SettingRankClickListener(0, settings).onClick(view)
        // Index 0 of the rank listener is expected to set scale type 3, and index 0 of the
        // download listener a 60-minute timer.
        assertEquals(3, PlayerSettings.getScreenScaleType())
        SettingFindDownLoadClickListener(settings, 0).onClick(view)
        assertEquals(60L, PlayerSettings.getTimedOffMinutes())

        val popup = TimeOffPopup(player)
        XPopup.Builder(player).asCustom(popup).show()
        TimeOffMineClickListener(popup, 0).onClick(view)
        val decor = player.window.decorView as ViewGroup
        // Dismissal is checked as no TimeOffPopup being left among the decor view's children.
        assertTrue((0 until decor.childCount).none { decor.getChildAt(it) is TimeOffPopup })
    }
}
