/*
 * Runs the splash screen: after optional privacy consent, it fetches an encrypted host list from a
 * series of backup addresses, then posts for the remote configuration, copies it into the app's
 * stores and, when ads are enabled, starts the ad SDK and shows a splash ad before opening
 * MainActivity. requestBaseApi hands off to getConfig, and each retries or reveals the llError
 * panel when it fails, while the retry button resets their counters. Every exit path goes through
 * jump, whose canJump gate is toggled by onPause and onResume so that MainActivity is started only
 * while this screen is in the foreground.
 */
package com.lanrorex.lvd.ui

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback

import ad.AdConfigStore
import ad.AdController
import ad.AdCustomController
import com.lanrorex.lvd.ui.AdInitCallback

import appdata.AppData
import appdata.PreRequestTask
import appdata.UserState

import com.drake.net.time.Interval

import com.drake.net.utils.scopeNetLife
import com.drake.net.utils.withIO

import com.alley.openssl.util.JniManager
import com.rnvgnqca.chj.R
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.drake.net.Get
import com.drake.net.NetConfig
import com.drake.net.Post
import com.google.gson.Gson
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.welvivio.core.base.BaseActivity
import com.welvivio.core.weight.dialog.PrivacyPopup
import com.lxj.xpopup.core.PopupInfo
import com.lanrorex.lvd.bean.ConfigBean
import com.lanrorex.lvd.bean.Host
import com.lanrorex.lvd.bean.UserInfo
import com.lanrorex.lvd.databinding.ActivitySplashBinding
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

import converter.ResponseConverter

import host.HostStore

import java.lang.ref.SoftReference
import java.util.concurrent.TimeUnit

import manager.AppStackManager

import net.DefaultClientSetup
import net.DefaultRequestCallback
import net.NetManager
import net.NetSetup

import settings.AppConfigStore
import settings.DanmuStore

import startup.AppInitializer

import util.AesUtils
import util.ClickUtils

class FirstActivity : BaseActivity<ActivitySplashBinding>(R.layout.activity_splash) {
    /**
     * Created on first use, so no ad controller exists unless an ad path or onDestroy touches it;
     * the activity is held through a SoftReference.
     */
    private val adController by lazy { AdController(SoftReference(requireActivity())) }
    /**
     * True until getConfig has failed once; a second failure shows the error panel instead of
     * retrying.
     */
    private var isFirst = true
    /**
     * Position in HostStore.backupHosts of the next address to try; requestBaseApi advances it on
     * each failure.
     */
    private var index = 0
    /**
     * Started only when a splash ad is requested, and cancelled once the ad loads, so its finish
     * callback serves as the fallback route out of the splash.
     */
    internal val splashTimer by lazy { Interval(6L, TimeUnit.SECONDS) }

    /**
     * Gate for jump: a call made while it is false only arms it, and the next onResume then
     * performs the jump.
     */
    private var canJump = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init()

        // When the privacy flag is set, SDK setup and every request wait until the user agrees;
        // otherwise loading begins at once.
        if (AppData.showPrivacy) {
            PopupInfo().apply {
                // Back presses and outside touches cannot dismiss the popup, so the user must
                // either agree or cancel.
                isDismissOnBackPressed = false
                isDismissOnTouchOutside = false
            }.let { info ->
                PrivacyPopup(requireActivity(), object : PrivacyPopup.OnPrivacyCallback {
                    override fun agree() {
                        // Initialisation runs before the flag is cleared and before any request is
                        // made.
                        AppInitializer.init(application)
                        AppData.showPrivacy = false
                        requestBaseApi()
                    }

                    override fun cancel() {
                        // Declining ends the process rather than continuing without consent.
                        AppStackManager.exitProcess(requireActivity())
                    }
                }).also { it.popupInfo = info }.show()
            }
        } else {
            requestBaseApi()

        }
        // An enabled callback with an empty body swallows back presses, so this screen can only be
        // left through jump or a declined privacy prompt.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
            }
        })

        splashTimer.also { obj ->
            obj.life(this)
            // When the countdown finishes, leave the splash screen
            obj.finish {
                jump()
            }
        }

        with(mBinding) {
            ClickUtils.setOnClick({
                // Retry resets both isFirst and index, so the full host walk and the single
                // host-reset retry are both available again.
                llError.visibility = View.GONE
                isFirst = true
                index = 0
                requestBaseApi()
            }, tvAgent)
            ClickUtils.setOnClick({
                jump()
            }, tvGo)
        }
    }

    /**
     * Runs in its own network scope with its own catch, so its failures do not advance
     * requestBaseApi's host index.
     */
    private fun getConfig() {
        scopeNetLife {
            withIO(PreRequestTask(null))
            val hosts = HostStore.host
            // The first address in the host list becomes the base URL, with an empty string when
            // the list is empty, and the whole list is handed to NetSetup.
            NetConfig.initialize(
                hosts.firstOrNull() ?: "",
                application,
                NetSetup(application, ResponseConverter(), hosts, DefaultClientSetup, DefaultRequestCallback)
            )
            val userInfo: UserInfo = AppData.userInfo
            val configBean = Post<ConfigBean>("/shark/api.php?action=configs") {
                param("username", userInfo.account)
                param("token", userInfo.token)
            }.await()

            val persion = configBean.persion
            // vip and invNumber are copied onto the stored user first, but when persion.load is
            // false that object is dropped and a fresh UserInfo replaces it.
            userInfo.vip = persion.vip
            userInfo.invNumber = persion.invNumber
            if (persion.load) {
                AppData.userInfo = userInfo
            } else {
                AppData.userInfo = UserInfo()
            }

            val config = configBean.config
            AppData.config = config
            AppData.sponsor = config.sponsor
            AppData.hulue = JniManager.stringKey(requireActivity(), config.hulue)
            // A changed or unset cache time clears the cache before it is stored
            if (config.cacheTime != AppData.cacheTime || AppData.cacheTime <= 0) {
                withIO {
                    NetManager.clearCache()
                }
                AppData.cacheTime = config.cacheTime
            }

            AppConfigStore.shareUrl = config.shareUrl
            AppConfigStore.shareMsg = config.shareMsg
            AppConfigStore.artContent = config.artContent
            AppConfigStore.dmTxt = config.dmTxt
            AppConfigStore.dmUrl = config.dmUrl
            AppConfigStore.dmShow = config.dmShow
            AppConfigStore.comment = config.comment
            AppConfigStore.vipTime = config.vipTime
            AppConfigStore.yqNumberYi = config.yqNumberYi
            AppConfigStore.yqTimeYi = config.yqTimeYi
            AppConfigStore.yqNumberEr = config.yqNumberEr
            AppConfigStore.yqTimeEr = config.yqTimeEr
            AppConfigStore.yqNumberSan = config.yqNumberSan
            AppConfigStore.yqTimeSan = config.yqTimeSan
            AppConfigStore.yqNumberSi = config.yqNumberSi
            AppConfigStore.rulecontent = config.rulecontent

            if (AppConfigStore.dmTxt.isNotEmpty()) {
                // Splitting "a#b" yields two entries; they are appended to whatever danmuTexts
                // already holds.
                DanmuStore.danmuTexts.addAll(AppConfigStore.dmTxt.split("#"))
            }

            // Analytics are set up only when the config supplies a non-empty key.
            if (config.umkey.isNotEmpty()) {
                val activity = requireActivity()
                val umkey = config.umkey
                UMConfigure.preInit(activity, umkey, "\u63a8\u5e7f")
                UMConfigure.init(activity, umkey, null, 1, null)
                MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
                UMConfigure.setLogEnabled(false)
            }

            val adconfig = configBean.adconfig
            AdConfigStore.adShow = adconfig.adShow
            AdConfigStore.adSplash = adconfig.adSplash
            AdConfigStore.adDownReward = adconfig.adDownReward
            AdConfigStore.adCuiReward = adconfig.adCuiReward
            AdConfigStore.adClingReward = adconfig.adClingReward
            AdConfigStore.playerInsert = adconfig.playerInsert
            AdConfigStore.adMainInsert = adconfig.adMainInsert
            AdConfigStore.adHomeNative = adconfig.adHomeNative
            AdConfigStore.adMineNative = adconfig.adMineNative
            AdConfigStore.adSearchNative = adconfig.adSearchNative
            AdConfigStore.adPlayerNative = adconfig.adPlayerNative
            AdConfigStore.adRewardCount = adconfig.adRewardCount
            AdConfigStore.adRewardTime = adconfig.adRewardTime
            AdConfigStore.adPlayerReward = adconfig.adPlayerReward
            AdConfigStore.appid = adconfig.appid
            AdConfigStore.appkey = adconfig.appkey
            AdConfigStore.splashId = adconfig.splashId
            AdConfigStore.insertId = adconfig.insertId
            AdConfigStore.nativeId = adconfig.nativeId
            AdConfigStore.rewardId = adconfig.rewardId

            AppData.tongzhi = configBean.tongzhi
            // Clearing before addAll replaces the player list rather than merging it.
            AppData.playerInfos.clear()
            AppData.playerInfos.addAll(configBean.playerinfos)

            if (AdConfigStore.isAdEnabled()) {
                val activity = requireActivity()
                val appId = AdConfigStore.appid
                // SDK failure, splash ads switched off, or an ad-free user each lead straight to
                // jump; only the remaining case arms the timer and loads a splash ad.
                val initListener: (Boolean) -> Unit = { success ->
                    if (!success) {
                        jump()
                    } else {
                        if (AdConfigStore.adSplash && !UserState.isAdFree()) {
                            splashTimer.start()
                            requestAd()
                        } else {
                            jump()
                        }
                    }
                }
                val ttAdConfig = TTAdConfig.Builder()
                    .appId(appId)
                    .appName("\u4e09\u53f7\u8d44\u8baf")
                    .useMediation(true)
                    .debug(true)
                    .themeStatus(0)
                    .supportMultiProcess(false)
                    // Privacy settings for the ad SDK
                    .customController(AdCustomController())
                    .build()
                TTAdSdk.init(activity, ttAdConfig)
                // Initialisation completes asynchronously, and its result reaches initListener
                // through AdInitCallback.
                TTAdSdk.start(AdInitCallback(initListener))
            } else {
                // With ads disabled, the SDK is never initialised and the splash closes right
                // after the config is stored.
                jump()
            }
        }.catch {
            // The first failure retries with a fresh host list
            if (isFirst) {
                isFirst = false
                // An empty Host replaces the stored list, and requestBaseApi then refetches it
                // from the current backup index.
                HostStore.host = Host()
                requestBaseApi()
            } else {
                mBinding.llError.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The first call made while the gate is closed only opens it; MainActivity is started only on
     * a call made while the gate is already open, and this screen then finishes.
     */
    internal fun jump() {
        if (!canJump) {
            canJump = true
            return
        }
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }

    override fun onResume() {
        super.onResume()
        // A jump requested while paused is carried out here; otherwise this resume simply opens
        // the gate.
        if (canJump) jump()
        canJump = true
    }

    override fun onPause() {
        super.onPause()
        // Closing the gate while paused, for example when a splash ad opens another screen, defers
        // any jump until the user returns.
        canJump = false
    }

    override fun onDestroy() {
        // The ad views are removed and the controller destroyed before the timer is cancelled and
        // super runs.
        mBinding.spContent.removeAllViews()
        adController.destroy()
        splashTimer.cancel()
        super.onDestroy()
    }


    internal fun requestAd() {
        adController.loadSplash(
            AdConfigStore.splashId,
            mBinding.spContent
        ) { result ->
            if (result) {
                // A loaded ad cancels the countdown so that the timer does not leave the screen
                // while the ad is showing; closing the ad is left to the controller.
                splashTimer.cancel()
            } else {
                jump()
            }
        }
    }

    private fun requestBaseApi() {
        scopeNetLife {
            withIO(PreRequestTask(null))
            // The bundled backup list is decrypted and parsed only once and then kept in
            // HostStore.
            if (HostStore.backupHosts.isEmpty()) {
                val data = HostStore.backupHostData
                val jsonString = AesUtils.decrypt(data, NetManager.aesKey)
                HostStore.backupHosts = Gson().fromJson(jsonString, Host::class.java)
            }
            val hosts = HostStore.backupHosts
            // Example: with three backup hosts, indexes 0, 1 and 2 are tried in turn, and index 3
            // shows the error panel.
            if (index >= hosts.size) {
                mBinding.llError.visibility = View.VISIBLE
                return@scopeNetLife
            }
            val url = hosts[index]
            // The response is AES-encrypted JSON that decrypts to the active host list, which
            // getConfig then uses as its base URLs.
            val sourceData = Get<String>(url).await()
            val aesData = AesUtils.decrypt(sourceData, NetManager.aesKey)
            HostStore.host = Gson().fromJson(aesData, Host::class.java)
            getConfig()
        }.catch {
            // Move on to the next backup host
            index++
            requestBaseApi()
        }
    }

    companion object {
        @JvmStatic
        fun onGoClick(activity: FirstActivity, view: View) {
            activity.jump()
        }
    }
}
