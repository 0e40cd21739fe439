package com.lanrorex.lvd.bean

import java.io.Serializable

/** A chapter of a rule's book or comic; a comic chapter gets its pictures when it is read. */
data class SearchRuleChapterData(
    var chapterUrl: String = "",
    var chapterTitle: String = "",
    var pos: Int = 0,
    var picList: MutableList<ComicChapter> = mutableListOf()
) : Serializable
