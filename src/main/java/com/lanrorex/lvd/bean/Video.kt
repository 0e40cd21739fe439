/*
 * Rows for video lists: ranked videos, title headers, and a paged list whose page and pagecount
 * both start at 1.
 */
package com.lanrorex.lvd.bean

/** A ranked video row. */
data class Video(
    var vod_id: Int = 0,
    var vod_name: String = "",
    var vod_pic: String = "",
    var vod_remarks: String = "",
    var vod_hits: Int = 0,
    var rank: Int = 0
)

data class HeaderTag(var title: String = "")

data class VideoList(var list: List<Video> = listOf(), var page: Int = 1, var pagecount: Int = 1)
