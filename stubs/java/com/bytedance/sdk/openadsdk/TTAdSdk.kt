// Stand-in for the Pangle/GroMore ad SDK (not served): init succeeds and no ad is ever filled;
// every ad load reports failure.
package com.bytedance.sdk.openadsdk

import android.content.Context
import android.view.View

/**
 * Keeps the config from init so that start succeeds only after it. Every TTAdNative load fails at
 * once with code 20001, where the real SDK requests an ad from its network.
 */
object TTAdSdk {
    private var config: TTAdConfig? = null

    interface Callback {
        fun success()
        fun fail(code: Int, msg: String?)
    }

    @JvmStatic
    fun init(context: Context, config: TTAdConfig) {
        this.config = config
    }

    @JvmStatic
    fun start(callback: Callback) {
        if (config != null) callback.success() else callback.fail(4000, "TTAdSdk.init was not called")
    }

    @JvmStatic
    fun getAdManager(): TTAdManager = TTAdManager
}

object TTAdManager {
    fun createAdNative(context: Context): TTAdNative = TTAdNative()
}

class TTAdNative {
    fun loadSplashAd(adSlot: AdSlot, listener: CSJSplashAdListener, timeout: Int) {
        listener.onSplashLoadFail(CSJAdError(20001, "no ad fill for ${adSlot.codeId}"))
    }

    fun loadFeedAd(adSlot: AdSlot, listener: FeedAdListener) {
        listener.onError(20001, "no ad fill for ${adSlot.codeId}")
    }

    fun loadFullScreenVideoAd(adSlot: AdSlot, listener: FullScreenVideoAdListener) {
        listener.onError(20001, "no ad fill for ${adSlot.codeId}")
    }

    interface FeedAdListener {
        fun onError(code: Int, message: String?)
        fun onFeedAdLoad(ads: List<TTFeedAd>?)
    }

    interface FullScreenVideoAdListener {
        fun onError(code: Int, message: String?)
        fun onFullScreenVideoAdLoad(ad: TTFullScreenVideoAd?)
    }
}

class AdSlot private constructor(val codeId: String?) {
    class Builder {
        private var codeId: String? = null
        fun setCodeId(codeId: String?) = apply { this.codeId = codeId }
        fun build() = AdSlot(codeId)
    }
}

class CSJAdError(val code: Int, val msg: String?)

interface CSJSplashAd {
    val splashView: View
}

interface CSJSplashAdListener {
    fun onSplashLoadSuccess(ad: CSJSplashAd?)
    fun onSplashLoadFail(error: CSJAdError)
}

open class TTCustomController {
    open fun isCanUseLocation(): Boolean = true
    open fun isCanUsePhoneState(): Boolean = true
    open fun isCanUseAndroidId(): Boolean = true
}

class TTAdConfig private constructor(val appId: String?, val appName: String?, val customController: TTCustomController?) {
    class Builder {
        private var appId: String? = null
        private var appName: String? = null
        private var controller: TTCustomController? = null
        fun appId(appId: String?) = apply { this.appId = appId }
        fun appName(appName: String?) = apply { this.appName = appName }
        /**
         * Ignored, as are the three settings below; only appId, appName and the controller are
         * kept.
         */
        fun useMediation(use: Boolean) = this
        fun debug(debug: Boolean) = this
        fun themeStatus(status: Int) = this
        fun supportMultiProcess(support: Boolean) = this
        fun customController(controller: TTCustomController?) = apply { this.controller = controller }
        fun build() = TTAdConfig(appId, appName, controller)
    }
}
