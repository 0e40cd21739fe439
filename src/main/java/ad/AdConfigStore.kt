/*
 * Keeps the ad switches, the reward count and time, and the ad SDK's app id, key and slot ids.
 * Each one is a property persisted through the stored delegate, with false, zero or empty as its
 * default. isAdEnabled needs both the show switch and a non-empty app id.
 */
package ad

import storage.stored

object AdConfigStore {
    var adShow: Boolean by stored(false)
    var adSplash: Boolean by stored(false)
    var adDownReward: Boolean by stored(false)
    var adCuiReward: Boolean by stored(false)
    var adClingReward: Boolean by stored(false)
    var playerInsert: Boolean by stored(false)
    var adMainInsert: Boolean by stored(false)
    var adHomeNative: Boolean by stored(false)
    var adMineNative: Boolean by stored(false)
    var adSearchNative: Boolean by stored(false)
    var adPlayerNative: Boolean by stored(false)
    var adRewardCount: Int by stored(0)
    var adRewardTime: Int by stored(0)
    var adPlayerReward: Boolean by stored(false)
    var appid: String by stored("")
    var appkey: String by stored("")
    var splashId: String by stored("")
    var insertId: String by stored("")
    var nativeId: String by stored("")
    var rewardId: String by stored("")

    /** Ads run when the server turns them on and names an app id for the ad SDK. */
    fun isAdEnabled(): Boolean = adShow && appid.isNotEmpty()
}
