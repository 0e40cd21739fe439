/*
 * Gson-style holders for the app config reply: person values, config text values, ad switches and
 * ids, notices, and player entries.
 */
package com.lanrorex.lvd.bean

/**
 * Every parameter has a default, so Kotlin generates a no-arg constructor, and a section missing
 * from the reply keeps its default empty value.
 */
data class ConfigBean(
    var persion: Persion = Persion(),
    var config: Config = Config(),
    var adconfig: AdConfigBean = AdConfigBean(),
    var tongzhi: Tongzhi = Tongzhi(),
    var playerinfos: List<PlayerInfo> = listOf()
) {
    data class Persion(var vip: String = "", var invNumber: String = "", var load: Boolean = false)

    /**
     * All values are strings except cacheTime. rulecontent is the text that the RuleData rules
     * come from.
     */
    data class Config(
        var sponsor: String = "",
        var hulue: String = "",
        var cacheTime: Int = 0,
        var shareUrl: String = "",
        var shareMsg: String = "",
        var artContent: String = "",
        var dmTxt: String = "",
        var dmUrl: String = "",
        var dmShow: String = "",
        var comment: String = "",
        var vipTime: String = "",
        var yqNumberYi: String = "",
        var yqTimeYi: String = "",
        var yqNumberEr: String = "",
        var yqTimeEr: String = "",
        var yqNumberSan: String = "",
        var yqTimeSan: String = "",
        var yqNumberSi: String = "",
        var rulecontent: String = "",
        var umkey: String = ""
    )

    /**
     * The Boolean flags turn each ad placement on or off. adRewardCount and adRewardTime are Ints.
     * appid, appkey and the four placement ids are strings.
     */
    data class AdConfigBean(
        var adShow: Boolean = false,
        var adSplash: Boolean = false,
        var adDownReward: Boolean = false,
        var adCuiReward: Boolean = false,
        var adClingReward: Boolean = false,
        var playerInsert: Boolean = false,
        var adMainInsert: Boolean = false,
        var adHomeNative: Boolean = false,
        var adMineNative: Boolean = false,
        var adSearchNative: Boolean = false,
        var adPlayerNative: Boolean = false,
        var adRewardCount: Int = 0,
        var adRewardTime: Int = 0,
        var adPlayerReward: Boolean = false,
        var appid: String = "",
        var appkey: String = "",
        var splashId: String = "",
        var insertId: String = "",
        var nativeId: String = "",
        var rewardId: String = ""
    )

    /**
     * Three pairs of a show flag and its text, for the search, user and home notices.
     */
    data class Tongzhi(
        var searchShow: Boolean = false,
        var searchContent: String = "",
        var userShow: Boolean = false,
        var userContent: String = "",
        var homeShow: Boolean = false,
        var homeContent: String = ""
    )

    /**
     * One player entry: a name and its parse value.
     */
    data class PlayerInfo(var name: String = "", var parse: String = "")
}
