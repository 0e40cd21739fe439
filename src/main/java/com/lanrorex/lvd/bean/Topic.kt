/*
 * Topic models: the topics a reply carries, and each topic's fields.
 */
package com.lanrorex.lvd.bean

import java.io.Serializable

data class TopicBean(var topics: List<Topic> = listOf())

data class Topic(
    var topic_id: Int = 0,
    var topic_name: String = "",
    var topic_pic_slide: String = "",
    var topic_rel_vod: String = ""
) : Serializable
