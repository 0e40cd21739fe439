/*
 * A centered popup asking whether to quit the app. Exit stops downloading, reports to analytics
 * and ends the process, while cancel only dismisses. When ads are enabled and the user is not
 * ad-free, a feed ad is shown in frContainer. Its controller is destroyed on dismiss.
 */
package com.lanrorex.lvd.ui.dialog

import android.content.Context
import android.widget.FrameLayout
import ad.AdConfigStore
import ad.AdController
import com.lxj.xpopup.core.CenterPopupView
import com.lanrorex.lvd.bean.DBDownLoadBean
import com.lanrorex.lvd.databinding.PopupExitBinding
import com.rnvgnqca.chj.R
import com.umeng.analytics.MobclickAgent
import common.DownloadManager
import appdata.UserState
import kotlinx.coroutines.cancel
import manager.AppStackManager
import util.Logger
import app.binding.ViewStyler
import java.lang.ref.SoftReference

/**
 * 退出弹窗
 */
class ExitPopup(context: Context) : CenterPopupView(context) {

    /**
     * Stays null when no ad was requested, so onDismiss then has nothing to destroy.
     */
    private var adController: AdController? = null

    private fun loadFeed(containerView: FrameLayout) {
        if (adController == null) {
            // Created on the first load and reused if loadFeed runs again.
            adController = AdController(SoftReference(activity))
        }
        adController?.showFeedAd(
            AdConfigStore.nativeId,
            containerView
        )
    }

    override fun onCreate() {
        super.onCreate()
        PopupExitBinding.bind(popupImplView).apply {
            name = context.resources.getString(R.string.app_name)
            ViewStyler.throttleClick({
                // 停止下载并退出应用
                Logger.log("关闭服务")
                // The download dispatch and cancel come first. Then onKillProcess lets Umeng save
                // its data before exitProcess ends the process.
                DownloadManager.dispatch(DBDownLoadBean(), 9)
                DownloadManager.cancel()
                MobclickAgent.onKillProcess(activity)
                AppStackManager.exitProcess(activity)
            }, tvExit)
            ViewStyler.throttleClick({
                dismiss()
            }, tvCancel)
            if (AdConfigStore.isAdEnabled() && !UserState.isAdFree()) {
                loadFeed(frContainer)
            }
        }
    }

    override fun onDismiss() {
        super.onDismiss()
        adController?.destroy()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_exit
    }
}
