/*
 * Loads splash, feed and full-screen video ads through the TTAdSdk ad manager, creating a new
 * native loader from the activity on each call. The activity is held by a soft reference, so a
 * call made after it is gone returns at once, and the splash caller is told false. The splash and
 * feed calls record their container so that destroy can empty it, but only the most recent one is
 * kept.
 */
package ad

import android.app.Activity
import android.view.ViewGroup

import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.CSJAdError
import com.bytedance.sdk.openadsdk.CSJSplashAd
import com.bytedance.sdk.openadsdk.CSJSplashAdListener
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTFeedAd
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd

import java.lang.ref.SoftReference

/** Loads the ads of one screen into its containers. */
class AdController(private val activity: SoftReference<Activity>) {
    /**
     * Container of the latest splash or feed call; showInsertAd never sets it.
     */
    private var container: ViewGroup? = null

    /** Shows a splash ad in [container]; [callback] gets true once it shows, false when there is none. */
    fun loadSplash(codeId: String, container: ViewGroup, callback: (Boolean) -> Unit) {
        val context = activity.get() ?: return callback(false)
        this.container = container
        TTAdSdk.getAdManager().createAdNative(context).loadSplashAd(
            AdSlot.Builder().setCodeId(codeId).build(),
            object : CSJSplashAdListener {
                override fun onSplashLoadSuccess(ad: CSJSplashAd?) {
                    // A success that carries no ad is answered like a failure, with false.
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

    /** Shows a feed ad in [container]; the container is emptied when none is filled. */
    fun showFeedAd(id: String, container: ViewGroup) {
        val context = activity.get() ?: return
        this.container = container
        TTAdSdk.getAdManager().createAdNative(context).loadFeedAd(
            AdSlot.Builder().setCodeId(id).build(),
            object : TTAdNative.FeedAdListener {
                override fun onError(code: Int, message: String?) {
                    container.removeAllViews()
                }

                override fun onFeedAdLoad(ads: List<TTFeedAd>?) {
                    // A null or empty list goes through onError, so the container is cleared just
                    // as on a failed load.
                    val view = ads?.firstOrNull()?.adView ?: return onError(0, null)
                    container.removeAllViews()
                    container.addView(view)
                }
            }
        )
    }

    /** Shows the interstitial ad [id] over the activity once it is filled. */
    fun showInsertAd(id: String) {
        val context = activity.get() ?: return
        TTAdSdk.getAdManager().createAdNative(context).loadFullScreenVideoAd(
            AdSlot.Builder().setCodeId(id).build(),
            object : TTAdNative.FullScreenVideoAdListener {
                override fun onError(code: Int, message: String?) {}

                override fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?) {
                    // The activity is looked up again when the ad arrives, because it may be gone
                    // by then, and in that case the ad is not shown.
                    activity.get()?.let { ad?.showFullScreenVideoAd(it) }
                }
            }
        )
    }

    /**
     * Only the stored reference is dropped; a load still in flight holds its own container and can
     * still add a view to it.
     */
    fun destroy() {
        container?.removeAllViews()
        container = null
    }
}
