package com.lanrorex.lvd.ui.player.fragment

import com.welvivio.video.bean.PlayBean

/** What plays now: the show, its start source and the player's state of it. */
data class Detail(
    var url: String = "",
    var nativeId: Int = 0,
    var sourceName: String = "",
    var vodId: Int = 0,
    var actor: String = "",
    var poster: String = "",
    var seriesPos: Int = 0,
    var director: String = "",
    var duration: String = "",
    var id: String = "",
    var vod_name: String = "",
    var playList: PlayBean = PlayBean(),
    var scContent: String = "",
    var isCollect: Boolean = false,
    var seriesName: String = "",
    var isShowIntro: Boolean = false,
    var position: Int = 0,
    var score: Double = 0.0,
    var isFirst: Boolean = true,
    var progress: Int = 0,
)
