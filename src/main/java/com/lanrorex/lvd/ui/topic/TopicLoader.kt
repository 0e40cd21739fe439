/*
 * Fetches the topics list with type_id=2 and appends it to a PageRefreshLayout.
 */
package com.lanrorex.lvd.ui.topic

import com.drake.brv.PageRefreshLayout
import com.drake.net.Get
import com.lanrorex.lvd.bean.TopicBean
import kotlinx.coroutines.CoroutineScope
import util.Logger

class TopicLoader {

    suspend fun CoroutineScope.loadTopics(layout: PageRefreshLayout) {
        val topicBean = Get<TopicBean>("/api.php/v1.topics/topics?type_id=2", null, TopicRequestInit).await()
        // Logs the first topic's slide picture, or null when there are no topics.
        Logger.log(topicBean.topics.firstOrNull()?.topic_pic_slide)
        layout.addData(topicBean.topics)
    }


}
