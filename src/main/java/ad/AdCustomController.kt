package ad

import com.bytedance.sdk.openadsdk.TTCustomController

/** Privacy settings of the ad SDK: no location, phone state or Android id. */
class AdCustomController : TTCustomController() {
    override fun isCanUseLocation(): Boolean = false
    override fun isCanUsePhoneState(): Boolean = false
    override fun isCanUseAndroidId(): Boolean = false
}
