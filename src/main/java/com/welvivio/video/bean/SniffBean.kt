package com.welvivio.video.bean

/** A source to play: the engine type ("1", "2", else the default), its url and request headers. */
data class SniffBean(
    var type: String = "",
    var url: String = "",
    var isM3u8: Boolean = url.contains(".m3u8"),
    var headers: Map<String, String>? = null
)
