/*
 * The reply of the account requests, where code and msg report the outcome and the other fields
 * describe the account.
 */
package com.lanrorex.lvd.bean

class UserData(
    var code: Int = 0,
    var msg: String = "",
    var nickName: String = "",
    var userName: String = "",
    var img: String = "",
    var token: String = "",
    var vip: String = "",
    var personCode: String = "",
    var invNumber: String = "",
    var uid: String = ""
) {
    /**
     * One watch position: the video, its series entry and the playback point.
     */
    data class Record(
        var seriesName: String = "",
        var seriesPos: Int = 0,
        var videoCurPos: Long = 0,
        var videoId: Int = 0,
        var videoImg: String = "",
        var videoName: String = ""
    )
}
