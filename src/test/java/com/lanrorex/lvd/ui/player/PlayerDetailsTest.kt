/*
 * Opens PlayerActivity for seed videos and checks its details page: which source and episode
 * start, switching episodes and sources, collect, urge, share and the likes row that opens another
 * player. launchMain runs before each test, and open waits until VideoSeriesViewModel has a
 * playBean, so details are loaded before any view is tapped. Popups are searched by walking every
 * view under the window's root, and started reads the intent an activity launched. The login
 * written by some tests is reset after each one.
 */
package com.lanrorex.lvd.ui.player

import android.content.Intent
import android.view.View
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.drake.brv.utils.models

import appdata.AppData

import com.lanrorex.lvd.bean.UserInfo
import com.lanrorex.lvd.ui.home.HomeTestSupport.launchMain
import com.lanrorex.lvd.ui.home.HomeTestSupport.row
import com.lanrorex.lvd.ui.home.HomeTestSupport.started
import com.lanrorex.lvd.ui.home.HomeTestSupport.texts
import com.lanrorex.lvd.ui.home.HomeTestSupport.waitFor
import com.lanrorex.lvd.ui.mine.register.LoginActivity
import com.rnvgnqca.chj.R
import com.welvivio.video.ui.weight.dialog.VideoSeriesViewModel

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PlayerDetailsTest {

    @Before
    fun start() {
        launchMain()
    }

    @After
    fun logout() {
        // Resets the global login so a test that logged in leaves nothing behind for the next.
        AppData.userInfo = UserInfo()
    }

    /**
     * Builds the player with the vodId extra, makes it visible, and returns it only after the
     * first playBean has arrived.
     */
    private fun open(vodId: Int): PlayerActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java).putExtra("vodId", vodId)
        val activity = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().visible().get()
        waitFor("details") { activity.series().playBean.value != null }
        return activity
    }

    private fun PlayerActivity.details() = findViewById<RecyclerView>(R.id.recycler_details)

    /**
     * ViewModelProvider scopes the model to the activity, so each call returns the same instance
     * the player itself uses.
     */
    private fun PlayerActivity.series() = ViewModelProvider(this).get(VideoSeriesViewModel::class.java)

    /** The searchable source is left out; the source after 雷达 starts, at its first episode. */
    @Test
    fun detailsPickTheStartSource() {
        val player = open(101)
        // The detail's play list holds three sources, and the one that starts is 极速线路, the source
        // after 雷达资源, at 第1集.
        val playing = player.series().playBean.value!!
        assertEquals("极速线路", playing.sourceName)
        assertEquals("第1集", playing.seriesName)
        // The source names are read from the PlayerFragment's playModel; the let chain only serves
        // to reach that fragment.
        assertEquals(listOf("高清线路", "雷达资源", "极速线路"), playing.let { player.series() }.let { _ ->
            (player.supportFragmentManager.fragments.first { it is com.lanrorex.lvd.ui.player.fragment.PlayerFragment }
                as com.lanrorex.lvd.ui.player.fragment.PlayerFragment).playModel.detail.playList.playInfo.map { it.sourceName }
        })
        assertEquals("星海旅人", player.titleBar().title)
    }

    /** An episode switches what plays; the playing one only says so. */
    @Test
    fun episodesSwitch() {
        val player = open(101)
        player.findViewById<View>(R.id.ll_series).performClick()
        val popup = player.window.decorView.rootView
        waitFor("episodes") { texts(popup).contains("第2集") }
        // Tapping the episode already playing only shows the toast, while tapping 第2集 changes
        // playBean at once, so no wait is needed for it.
        views(popup).first { it is TextView && it.text == "第1集" }.performClick()
        assertEquals("正在播放当前集，请切换其他剧集~", ShadowToast.getTextOfLatestToast())
        views(popup).first { it is TextView && it.text == "第2集" }.performClick()
        assertEquals("第2集", player.series().playBean.value!!.seriesName)
        // A source from 换源 plays; its row comes in above the likes.
        player.titleBar().rightView.performClick()
        waitFor("sources") { texts(popup).contains("高清线路") }
        views(popup).last { it is TextView && it.text == "高清线路" }.performClick()
        waitFor("source") { player.series().playBean.value!!.sourceName == "高清线路" }
        // After the source switch the details list holds four models in this order, the SourceBean
        // row sitting before Likes.
        assertEquals(listOf("Detail", "PlayBean", "SourceBean", "Likes"), player.details().models!!.map { it!!.javaClass.simpleName })
    }

    /**
     * Lists a view and all its descendants depth first, each parent before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /** Collect asks a logged-out user to log in; logged in, it toggles and the label follows. */
    @Test
    fun collectToggles() {
        val player = open(102)
        // Logged out, collect launches LoginActivity instead of toggling.
        player.findViewById<View>(R.id.ll_collect).performClick()
        assertEquals(LoginActivity::class.java.name, started(player).component!!.className)
        AppData.userInfo = UserInfo(account = "demo", nickName = "Demo", token = "demo-token", uid = "1")
        player.findViewById<View>(R.id.ll_collect).performClick()
        // Logged in, each tap flips the label between 已收藏 and 收藏; both are waited for since the
        // label changes after the click.
        waitFor("collected") { player.findViewById<TextView>(R.id.tv_collect).text == "已收藏" }
        player.findViewById<View>(R.id.ll_collect).performClick()
        waitFor("uncollected") { player.findViewById<TextView>(R.id.tv_collect).text == "收藏" }
    }

    /** Urge goes through its confirm card; share sends the video's link. */
    @Test
    fun urgeAndShare() {
        val player = open(101)
        AppData.userInfo = UserInfo(account = "demo", nickName = "Demo", token = "demo-token", uid = "1")
        player.findViewById<View>(R.id.ll_cui).performClick()
        // Urge shows an AlertDialog, and only its positive button sends; success shows as the 催更成功
        // toast.
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("urged") { ShadowToast.getTextOfLatestToast() == "催更成功" }
        player.findViewById<View>(R.id.ll_share).performClick()
        val share = started(player)
        // Share starts an intent that wraps another in EXTRA_INTENT, as a chooser does, and the
        // wrapped text must contain the video's /id/101.html path.
        assertTrue(share.toString(), share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!.contains("/id/101.html"))
    }

    /** A liked video opens in a new player, and this one finishes. */
    @Test
    fun likeOpensAnotherPlayer() {
        val player = open(101)
        // Row 2 of the details holds the likes list, which must reach three items before its first
        // one is tapped.
        val likes = row(player.details(), 2).findViewById<RecyclerView>(R.id.recycler)
        waitFor("likes") { likes.adapter?.itemCount == 3 }
        row(likes, 0).findViewById<View>(R.id.ivLike).performClick()
        val next = started(player)
        assertEquals(PlayerActivity::class.java.name, next.component!!.className)
        // The new player is built from the started intent, and this one is expected to finish once
        // it has.
        Robolectric.buildActivity(PlayerActivity::class.java, next).setup()
        waitFor("finished") { player.isFinishing }
    }
}
