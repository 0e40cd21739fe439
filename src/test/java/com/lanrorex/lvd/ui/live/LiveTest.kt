/*
 * Exercises the live channel list and a live player session against the shared test backend.
 * Before each activity starts, the network layer is pointed at that backend with the app's
 * response converter. The list test expands and collapses a channel group, checks the grid span of
 * every row, and starts the player from a channel with isLive set. The second test builds the
 * player straight from such an intent and waits for its stream.
 */
package com.lanrorex.lvd.ui.live

import android.content.Intent

import androidx.recyclerview.widget.GridLayoutManager

import com.drake.net.NetConfig
import com.drake.net.setConverter
import com.lanrorex.lvd.ui.home.HomeTestSupport.backend
import com.lanrorex.lvd.ui.home.HomeTestSupport.rows
import com.lanrorex.lvd.ui.home.HomeTestSupport.started
import com.lanrorex.lvd.ui.home.HomeTestSupport.texts
import com.lanrorex.lvd.ui.home.HomeTestSupport.waitFor
import com.lanrorex.lvd.ui.player.PlayerActivity
import com.lanrorex.lvd.ui.player.PlayerTestSupport.views
import com.welvivio.video.ui.component.LiveControlView

import converter.ResponseConverter

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LiveTest {

    @Test
    fun groupsExpandAndCollapseAndChannelsOpenThePlayerLive() {
        // Must run before the activity is built, because its first request goes out during setup.
        NetConfig.initialize(backend.baseUrl, RuntimeEnvironment.getApplication()) { setConverter(ResponseConverter()) }
        val activity = Robolectric.buildActivity(LiveActivity::class.java).setup().get()
        val list = activity.mBinding.liveRecycler
        // Collapsed, the list holds only the two group headers, each showing its name and channel
        // count.
        waitFor("the groups") { list.rows() == 2 && list.findViewHolderForAdapterPosition(1) != null }
        assertEquals(listOf("央视频道", "4 个频道"), texts(list.findViewHolderForAdapterPosition(0)!!.itemView))

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The toast reports how many channels the click reveals.
        assertEquals("展开 4 条", ShadowToast.getTextOfLatestToast())
        // Expanding inserts the group's 4 channels right after its header: 2 headers + 4 channels
        // = 6 rows.
        waitFor("the channels") { list.rows() == 6 && list.findViewHolderForAdapterPosition(2) != null }
        val spans = (list.layoutManager as GridLayoutManager).spanSizeLookup
        // Headers take 15 spans and channels 5, so a header is as wide as three channel cells.
        // Rows run header, four channels, second header.
        assertEquals(listOf(15, 5, 5, 5, 5, 15), (0 until 6).map { spans.getSpanSize(it) })
        assertTrue(texts(list.findViewHolderForAdapterPosition(2)!!.itemView).contains("新闻频道"))

        // Position 2 is the second channel of the first group, id 202 on the backend.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        val player = started(activity)
        assertEquals(PlayerActivity::class.java.name, player.component?.className)
        assertEquals(202, player.getIntExtra("vodId", 0))
        assertTrue(player.getBooleanExtra("isLive", false))

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals("折叠 4 条", ShadowToast.getTextOfLatestToast())
        // Collapsing removes the four channels again, so position 1 is once more the second
        // header.
        waitFor("the groups alone") { list.rows() == 2 }
        assertEquals("卫视频道", texts(list.findViewHolderForAdapterPosition(1)!!.itemView).first())

        // The title bar's left view closes the screen.
        activity.mBinding.rankBar.leftView.performClick()
        assertTrue(activity.isFinishing)
    }

    /** A channel's player: its name, the live control bar and its stream. */
    @Test
    fun aChannelPlaysLive() {
        NetConfig.initialize(backend.baseUrl, RuntimeEnvironment.getApplication()) { setConverter(ResponseConverter()) }
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java).putExtra("vodId", 201).putExtra("isLive", true)
        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().visible().get()
        // The stream URL is only set once the channel details load, so the test polls for a
        // non-empty url.
        waitFor("the stream") { !player.videoView.url.isNullOrEmpty() }
        assertEquals("综合频道", player.titleBar().titleView.text.toString())
        // Live mode puts exactly one LiveControlView among the controller's views.
        assertEquals(1, views(player.controller).count { it is LiveControlView })
    }
}
