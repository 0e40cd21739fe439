package com.lanrorex.lvd.bean

class UserData {
    data class Record(
        var seriesName: String = "",
        var seriesPos: Int = 0,
        var videoCurPos: Long = 0,
        var videoId: Int = 0,
        var videoImg: String = "",
        var videoName: String = ""
    )
}
