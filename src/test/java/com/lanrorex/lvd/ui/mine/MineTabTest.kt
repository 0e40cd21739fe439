/*
 * Drives the mine tab of the main activity through its header, notice area, recent-records strip
 * and seven-tile grid. openMine stores the user and notice config in AppData before launching,
 * selects the tab, then waits until all seven tiles are laid out. Tests click a view and check
 * which activity was started. Tile positions used: 0 favourites, 1 downloads, 2 share, 3 notice, 4
 * feedback, 5 version check, 6 cache clearing. Each openMine call replaces controller with a fresh
 * launch, so a test that calls it twice works on the second activity.
 */
package com.lanrorex.lvd.ui.mine

import android.text.format.Formatter
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import appdata.AppData

import com.lanrorex.lvd.bean.ConfigBean
import com.lanrorex.lvd.bean.UserInfo
import com.lanrorex.lvd.bean.VideoRecordBean
import com.lanrorex.lvd.ui.MainActivity
import com.lanrorex.lvd.ui.home.HomeTestSupport.launchMain
import com.lanrorex.lvd.ui.home.HomeTestSupport.page
import com.lanrorex.lvd.ui.home.HomeTestSupport.started
import com.lanrorex.lvd.ui.home.HomeTestSupport.waitFor
import com.lanrorex.lvd.ui.mine.collect.CollectActivity
import com.lanrorex.lvd.ui.mine.download.DownActivity
import com.lanrorex.lvd.ui.mine.feedback.FeedbackActivity
import com.lanrorex.lvd.ui.mine.person.NoticeActivity
import com.lanrorex.lvd.ui.mine.person.PersonActivity
import com.lanrorex.lvd.ui.mine.record.VideoRecordActivity
import com.lanrorex.lvd.ui.mine.register.LoginActivity
import com.lanrorex.lvd.ui.mine.setting.SettingActivity
import com.lanrorex.lvd.ui.player.PlayerActivity
import com.lanrorex.lvd.ui.share.ShareActivity
import com.rnvgnqca.chj.R

import java.io.File

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

import store.SearchHistoryStore

/** The mine tab, hosted in the main shell's page frame (the shell has no rb_mine tab yet). */
@RunWith(RobolectricTestRunner::class)
class MineTabTest {
    /**
     * Holds the activity of the latest openMine call; tests read started intents and drive pause
     * and resume through it.
     */
    private lateinit var controller: ActivityController<MainActivity>

    /**
     * The defaults give a signed-out user and an empty notice config.
     */
    private fun openMine(user: UserInfo = UserInfo(), tongzhi: ConfigBean.Tongzhi = ConfigBean.Tongzhi()): MineFragment {
        AppData.userInfo = user
        AppData.tongzhi = tongzhi
        controller = launchMain()
        controller.get().findViewById<android.view.View>(R.id.rb_mine).performClick()
        val mine = controller.get().page<MineFragment>()
        // A resumed fragment with seven tile views means every tile() lookup below finds a holder.
        waitFor("the mine tab") { mine.isResumed && mine.mBinding.recyclerCommon.childCount == 7 }
        return mine
    }

    /**
     * Throws if no holder exists at that position, which openMine's wait rules out for positions 0
     * to 6.
     */
    private fun tile(mine: MineFragment, position: Int) = mine.mBinding.recyclerCommon.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun loggedOutTheHeaderAsksToLogInAndOpensTheLogin() {
        val mine = openMine()
        // A default UserInfo counts as signed out, so the header invites a login and the row leads
        // to LoginActivity.
        assertEquals("立即登录", mine.mBinding.tvLogin.text.toString())
        assertEquals("登录后同步收藏与记录", mine.mBinding.tvTime.text.toString())
        mine.mBinding.llLogin.performClick()
        assertEquals(LoginActivity::class.java.name, started(controller.get()).component!!.className)
    }

    @Test
    fun theVipTextFollowsItsRules() {
        val mine = openMine(UserInfo(account = "demo", nickName = "小明", vip = "999999999"))
        assertEquals("小明", mine.mBinding.tvLogin.text.toString())
        // A vip of 999999999 shows permanent membership and selects the VIP icon.
        assertEquals("永久会员", mine.mBinding.tvTime.text.toString())
        assertTrue(mine.mBinding.ivVip.isSelected)
        // Each vip value maps to a header line. 888888888 marks an agent and a far-future value
        // shows its expiry date. A past value or an empty string shows 已到期 with the icon
        // unselected.
        val expect = mapOf("888888888" to "代理用户", "4102488000" to "到期时间：2100-01-01", "1600000000" to "已到期", "" to "已到期")
        expect.forEach { (vip, text) ->
            AppData.userInfo = UserInfo(account = "demo", nickName = "小明", vip = vip)
            // The new user is stored without relaunching, so pausing and resuming is what makes
            // the fragment show it.
            controller.pause().resume()
            assertEquals(text, mine.mBinding.tvTime.text.toString())
            assertEquals(text != "已到期", mine.mBinding.ivVip.isSelected)
        }
        mine.mBinding.llLogin.performClick()
        // A signed-in header opens the profile instead of the login.
        assertEquals(PersonActivity::class.java.name, started(controller.get()).component!!.className)
    }

    @Test
    fun theNoticeIsMarkdownElseTheAdAreaStaysEmpty() {
        // With userShow on, the Markdown content is rendered into a TextView inside frWeb, with
        // its ** markers removed.
        var mine = openMine(tongzhi = ConfigBean.Tongzhi(userShow = true, userContent = "**公告**：周末更新"))
        assertEquals("公告：周末更新", (mine.mBinding.frWeb.getChildAt(0) as TextView).text.toString())
        // A fresh launch with userShow off hides the notice frame and leaves the ad container
        // empty.
        mine = openMine(tongzhi = ConfigBean.Tongzhi(userShow = false))
        assertEquals(View.GONE, mine.mBinding.frNotice.visibility)
        assertEquals(0, mine.mBinding.frAdContent.childCount)
    }

    @Test
    fun theLastSixRecordsOpenThePlayerAndMoreOpensTheRecords() {
        // Cleared first so that only the eight records added next are shown.
        SearchHistoryStore.videoRecords.clear()
        (1..8).forEach { SearchHistoryStore.videoRecords.add(VideoRecordBean(videoId = 100 + it, videoName = "片$it", time = it.toLong())) }
        val mine = openMine()
        val records: RecyclerView = mine.mBinding.recyclerRecord
        // Only six of the eight records are shown.
        assertEquals(6, records.adapter!!.itemCount)
        waitFor("a record row") { records.findViewHolderForAdapterPosition(0) != null }
        records.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val player = started(controller.get())
        assertEquals(PlayerActivity::class.java.name, player.component!!.className)
        // Row 0 is the record with the largest time, 8, whose video id is 100 + 8 = 108, so the
        // strip runs newest first.
        assertEquals(108, player.getIntExtra("vodId", 0))
        mine.mBinding.llRecord.performClick()
        assertEquals(VideoRecordActivity::class.java.name, started(controller.get()).component!!.className)
        mine.mBinding.ivSetting.performClick()
        assertEquals(SettingActivity::class.java.name, started(controller.get()).component!!.className)
    }

    @Test
    fun favouritesAndFeedbackAskForLoginFirst() {
        var mine = openMine()
        // Tiles 0 and 4 check for a signed-in user before routing; signed out, both lead to
        // LoginActivity.
        tile(mine, 0).performClick()
        assertEquals(LoginActivity::class.java.name, started(controller.get()).component!!.className)
        tile(mine, 4).performClick()
        assertEquals(LoginActivity::class.java.name, started(controller.get()).component!!.className)
        // A user with account and uid set passes that check, so the same tiles open their own
        // screens.
        mine = openMine(UserInfo(account = "demo", uid = "1"))
        tile(mine, 0).performClick()
        assertEquals(CollectActivity::class.java.name, started(controller.get()).component!!.className)
        tile(mine, 4).performClick()
        assertEquals(FeedbackActivity::class.java.name, started(controller.get()).component!!.className)
    }

    @Test
    fun theGridRoutesEachTile() {
        val mine = openMine()
        // Tiles 1 to 3 open their screens even for the signed-out default user.
        val opened = listOf(1 to DownActivity::class.java, 2 to ShareActivity::class.java, 3 to NoticeActivity::class.java)
        opened.forEach { (position, screen) ->
            tile(mine, position).performClick()
            assertEquals(screen.name, started(controller.get()).component!!.className)
        }
        tile(mine, 5).performClick()
        // Tile 5 opens no screen and reports through a toast that the app is current.
        assertEquals("已经是最新版本", ShadowToast.getTextOfLatestToast())

        // A 2048-byte file gives the cache a known size to clear and to report.
        val cached = File(controller.get().cacheDir, "page.tmp").apply { writeText("x".repeat(2048)) }
        tile(mine, 6).performClick()
        val decor = controller.get().window.decorView
        val id = { name: String -> controller.get().resources.getIdentifier(name, "id", controller.get().packageName) }
        // Tile 6 first asks for confirmation, and the file must still exist while the dialog is
        // open; its views are looked up by resource name.
        assertEquals("是否清除应用缓存?", decor.findViewById<TextView>(id("tv_content")).text.toString())
        assertTrue(cached.exists())
        decor.findViewById<View>(id("tv_confirm")).performClick()
        // Clearing finishes after the click returns, so the test waits for the toast.
        waitFor("the clear toast") { ShadowToast.getTextOfLatestToast()?.startsWith("清除成功") == true }
        // The reported amount is the 2048 bytes written above, formatted the way the platform
        // formats file sizes, and afterwards the file is gone.
        assertEquals("清除成功，已清理" + Formatter.formatFileSize(controller.get(), 2048), ShadowToast.getTextOfLatestToast())
        assertFalse(cached.exists())
    }
}
