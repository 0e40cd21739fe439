package com.lanrorex.lvd.ui.topic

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

@RunWith(RobolectricTestRunner::class)
class TopicTest {

    @Test
    fun topicTabListsTheTopicsAndOpensTheirVideos() {
        val activity = launchMain().get()
        activity.findViewById<android.view.View>(R.id.rb_topic).performClick()
        val topics = activity.page<TopicFragment>()
        val list = topics.mBinding.recyclerTopic
        waitFor("the topics of type 2") { list.rows() == 2 && list.findViewHolderForAdapterPosition(0) != null }
        assertTrue(texts(list.findViewHolderForAdapterPosition(0)!!.itemView).contains("悬疑烧脑专场"))

        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val opened = started(activity)
        assertEquals(TopicDetailsActivity::class.java.name, opened.component?.className)
        assertEquals("103,107", (opened.getSerializableExtra("topic") as Topic).topic_rel_vod)

        val details = Robolectric.buildActivity(TopicDetailsActivity::class.java, opened).setup().get()
        assertEquals("悬疑烧脑专场", details.mBinding.detailToolbar.title)
        val videos = details.mBinding.recyclerTopicDetails
        waitFor("the topic's videos") { videos.rows() == 2 && videos.findViewHolderForAdapterPosition(1) != null }
        assertTrue(texts(videos.findViewHolderForAdapterPosition(0)!!.itemView).contains("雾城疑案"))
        videos.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val player = started(details)
        assertEquals(PlayerActivity::class.java.name, player.component?.className)
        assertEquals(107, player.getIntExtra("vodId", 0))
    }
}
