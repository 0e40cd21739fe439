package com.welvivio.video.bean

/** One danmaku: [time] in ms of the episode [pos] of video [id], [type] 1 scrolling, 4 bottom, 5 top. */
data class SendDanmuBean(
    var name: String = "",
    var time: Long = 0,
    var id: String = "",
    var pos: String = "",
    var text: String = "",
    var color: String = "#FFFFFF",
    var type: Int = 1,
)
