/*
 * The videos of one topic: id, name, picture and remarks.
 */
package com.lanrorex.lvd.bean

data class TopicDetails(var topic_details: List<TopicDetail> = listOf())

data class TopicDetail(var vod_id: Int = 0, var vod_name: String = "", var vod_pic: String = "", var vod_remarks: String = "")
