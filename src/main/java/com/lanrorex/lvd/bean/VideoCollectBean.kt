package com.lanrorex.lvd.bean

import androidx.databinding.BaseObservable

/** A page of the user's favourites; total is the number of pages. */
data class VideoCollectBean(
    var collectList: List<Collect> = emptyList(),
    var total: Int = 0
) {
    /** One favourite: ulog_rid is the video's id. */
    class Collect(
        var ulog_id: Int = 0,
        var ulog_rid: Int = 0,
        var vod_name: String = "",
        var vod_pic: String = "",
        var vod_remarks: String = "",
        var checked: Boolean = false,
        var showCheck: Boolean = false
    ) : BaseObservable()
}
