/*
 * Search replies: results, hot commends and typing tips, plus models for hot ranks and history
 * groups.
 */
package com.lanrorex.lvd.bean

data class SearchBean(var search_data: List<SearchData> = listOf()) {
    data class SearchData(
        var vod_id: Int = 0,
        var vod_name: String = "",
        var vod_pic: String = "",
        var vod_remarks: String = "",
        var type_id: Int = 0
    )
}

data class SearchHotBean(var commend_data: List<Commend> = listOf()) {
    data class Commend(var vod_name: String = "")
}

data class SearchTipData(var search_tip: List<SearchTip> = listOf())

data class SearchTip(var vod_name: String = "")

/**
 * Hot, HotData and HistoryData have no defaults, so every value must be given when one is built.
 */
data class Hot(val rank: Int, val name: String)

data class HotData(val hotList: List<Hot>)

data class HistoryData(val title: String, val historyList: List<SearchHistoryBean>)
