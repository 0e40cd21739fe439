// Stand-in for the Pangle/GroMore ad SDK (not served): the ads a load would fill; the stand-in fills none.
package com.bytedance.sdk.openadsdk

import android.app.Activity
import android.view.View

interface TTFeedAd {
    val adView: View?
}

interface TTFullScreenVideoAd {
    fun showFullScreenVideoAd(activity: Activity)
}
