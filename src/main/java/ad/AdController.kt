package ad

import android.app.Activity
import android.view.ViewGroup

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.CSJSplashAdListener
import com.bytedance.sdk.openadsdk.TTAdSdk

import java.lang.ref.SoftReference

/** Loads the ads of one screen into its containers. */
class AdController(private val activity: SoftReference<Activity>) {
    private var container: ViewGroup? = null

    /** Shows a splash ad in [container]; [callback] gets true once it shows, false when there is none. */
    fun loadSplash(codeId: String, container: ViewGroup, callback: (Boolean) -> Unit) {
        val context = activity.get() ?: return callback(false)
        this.container = container
        TTAdSdk.getAdManager().createAdNative(context).loadSplashAd(
            AdSlot.Builder().setCodeId(codeId).build(),
            object : CSJSplashAdListener {
                override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
                    if (ad == null) return callback(false)
                    container.removeAllViews()
                    container.addView(ad.splashView)
                    callback(true)
                }

                override fun onSplashLoadFail(error: CSJAdError) {
                    callback(false)
                }
            }, 3500
        )
    }

    fun destroy() {
        container?.removeAllViews()
        container = null
    }
}
