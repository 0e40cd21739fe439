package com.welvivio.video.bean

/** A list row that holds a feed ad. */
data class AdBean(var ad: Any? = null)
