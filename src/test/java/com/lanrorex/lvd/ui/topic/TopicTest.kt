/*
 * Tests the topic tab from the list to playback. The tab lists the topics it is served, and a
 * tapped topic is passed whole to TopicDetailsActivity. That screen lists the videos whose ids are
 * in topic_rel_vod and opens PlayerActivity with the id of the tapped video. A second test points
 * the app at another backend whose seed has no topics and checks that a refresh empties the list.
 */
package com.lanrorex.lvd.ui.topic

import com.drake.net.NetConfig
import com.drake.net.setConverter
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import com.lanrorex.lvd.bean.Topic
import com.lanrorex.lvd.ui.home.HomeTestSupport.launchMain
import com.lanrorex.lvd.ui.home.HomeTestSupport.page
import com.lanrorex.lvd.ui.home.HomeTestSupport.rows
import com.lanrorex.lvd.ui.home.HomeTestSupport.started
import com.lanrorex.lvd.ui.home.HomeTestSupport.texts
import com.lanrorex.lvd.ui.home.HomeTestSupport.waitFor
import com.lanrorex.lvd.ui.player.PlayerActivity
import com.rnvgnqca.chj.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import converter.ResponseConverter
import server.Backend
import java.io.File

@RunWith(RobolectricTestRunner::class)
class TopicTest {

    @Test
    fun topicTabListsTheTopicsAndOpensTheirVideos() {
        val activity = launchMain().get()
        activity.findViewById<android.view.View>(R.id.rb_topic).performClick()
        val topics = activity.page<TopicFragment>()
        val list = topics.mBinding.recyclerTopic
        // A view holder is also awaited so the row is laid out before its text is read.
        waitFor("the topics of type 2") { list.rows() == 2 && list.findViewHolderForAdapterPosition(0) != null }
        assertTrue(texts(list.findViewHolderForAdapterPosition(0)!!.itemView).contains("悬疑烧脑专场"))

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = started(activity)
        assertEquals(TopicDetailsActivity::class.java.name, opened.component?.className)
        // "103,107" are the video ids that the detail screen is expected to list.
        assertEquals("103,107", (opened.getSerializableExtra("topic") as Topic).topic_rel_vod)

        // The detail screen is built from the very intent the tap started, so it gets the topic
        // from its extras.
        val details = Robolectric.buildActivity(TopicDetailsActivity::class.java, opened).setup().get()
        assertEquals("悬疑烧脑专场", details.mBinding.detailToolbar.title)
        val videos = details.mBinding.recyclerTopicDetails
        waitFor("the topic's videos") { videos.rows() == 2 && videos.findViewHolderForAdapterPosition(1) != null }
        assertTrue(texts(videos.findViewHolderForAdapterPosition(0)!!.itemView).contains("雾城疑案"))
        videos.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val player = started(details)
        assertEquals(PlayerActivity::class.java.name, player.component?.className)
        // The second video opens with id 107, the second id in topic_rel_vod; the default of 0
        // makes a missing extra fail.
        assertEquals(107, player.getIntExtra("vodId", 0))
    }

    @Test
    fun aServerWithNoTopicsEmptiesTheList() {
        val activity = launchMain().get()
        activity.findViewById<android.view.View>(R.id.rb_topic).performClick()
        val topics = activity.page<TopicFragment>().mBinding
        // Waiting until loading has stopped keeps the refresh below separate from the first load.
        waitFor("the topics of type 2") { topics.recyclerTopic.rows() == 2 && !topics.refreshTopic.loading }
        // The seed is read by a path relative to the working directory, and its topics are
        // replaced with an empty array while everything else is kept.
        val seed = JsonParser().parse(File("stubs/server/seed.json").readText()).asJsonObject.apply { add("topics", JsonArray()) }
        val file = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
        val empty = Backend(0, file.path).start()
        // NetConfig is pointed at the new backend before the refresh, so the refresh reads the
        // empty topics.
        NetConfig.initialize(empty.baseUrl, RuntimeEnvironment.getApplication()) { setConverter(ResponseConverter()) }
        topics.refreshTopic.refresh()
        waitFor("the refresh") { !topics.refreshTopic.loading }
        // The backend is stopped only after the refresh has ended.
        empty.stop()
        // No rows left means the refresh replaced the old list instead of keeping it.
        assertEquals(0, topics.recyclerTopic.rows())
    }
}
