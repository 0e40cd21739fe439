package com.lanrorex.lvd.bean

import androidx.databinding.BaseObservable

/** The filter rows of a type: sub-type, area, language, year and order. */
data class ClassifyType(
    var type_list: List<Type> = listOf(),
    var area_list: List<Area> = listOf(),
    var lang_list: List<Lang> = listOf(),
    var year_list: List<Year> = listOf(),
    var rank_list: List<Rank> = listOf()
) {
    open class Filter(var type_name: String = "", var checked: Boolean = false) : BaseObservable()
    class Type : Filter()
    class Area : Filter()
    class Lang : Filter()
    class Year : Filter()
    class Rank : Filter()
}

/** The picked filters, sent with the page to the classify content path. */
data class PostClassifyContent(
    var type_id: Int = 0,
    var type: String = "",
    var area: String = "",
    var lang: String = "",
    var year: String = "",
    var rank: String = ""
)

data class ClassifyContent(var list: List<Video> = listOf()) {
    data class Video(var vod_id: Int = 0, var vod_name: String = "", var vod_pic: String = "", var vod_remarks: String = "")
}

/** A page of the videos of a type (GET /api.php/v1.home/morevod). */
data class HomeMoreData(var type_name: String = "", var morevodList: List<Morevod> = listOf())

data class Morevod(var id: Int = 0, var name: String = "", var pic: String? = null, var remarks: String = "")
