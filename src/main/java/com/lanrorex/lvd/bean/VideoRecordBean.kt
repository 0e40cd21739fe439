package com.lanrorex.lvd.bean

/** One watched video: where the user stopped, newest first in the record store. */
data class VideoRecordBean(
    var videoId: Int = 0,
    var videoName: String = "",
    var videoImg: String = "",
    var seriesName: String = "",
    var seriesPos: Int = 0,
    var videoCurPos: Long = 0,
    var time: Long = 0
)
