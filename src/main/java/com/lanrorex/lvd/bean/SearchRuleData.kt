package com.lanrorex.lvd.bean

import java.io.Serializable

/** A book on the shelf or in a search result: a local file or a page of a novel rule's site. */
class SearchRuleData : Serializable {
    var sourceName = ""
    var bookId = ""
    var title = ""
    var author = ""
    var intro = ""
    var detailsUrl = ""
    var local = false
    var time = 0L
    var chapterPos = 0
}
