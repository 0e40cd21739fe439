package com.lanrorex.lvd.bean

/** A picture of a comic chapter: its place [index] of [size]. */
data class ComicChapter(var title: String = "", var pos: Int = 0, var index: Int = 0, var size: Int = 0, var url: String = "")
