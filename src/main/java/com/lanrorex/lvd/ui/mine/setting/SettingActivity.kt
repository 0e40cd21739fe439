/*
 * Shows a settings screen: the app version, the cache size, four rows that each open
 * PrivacyActivity with a different "type" extra, a cache-clear action behind a confirm dialog, and
 * two switches stored in AppSettings. All wiring happens once in initView on mBinding. The
 * companion helpers only replay clicks on bound rows, so they act only after initView has attached
 * the listeners.
 */
package com.lanrorex.lvd.ui.mine.setting

import android.view.View
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.bumptech.glide.Glide
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.welvivio.core.ui.PrivacyActivity
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.ConfirmPopupView
import com.lxj.xpopup.interfaces.OnConfirmListener
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.databinding.ActivitySettingBinding
import com.rnvgnqca.chj.R
import com.drake.net.utils.scopeNetLife
import com.drake.net.utils.withIO
import settings.AppSettings
import titlebar.BarListener as TitleBarListener
import toast.ToastUtils
import app.binding.AppVersionUtils
import app.binding.ViewStyler.setThrottledClickListener

class SettingActivity : LBaseActivity<ActivitySettingBinding>(R.layout.activity_setting) {

    @SuppressLint("SetTextI18n")
    override fun initView(savedInstanceState: Bundle?) = with(mBinding) {
        setTitleView(titleBar)
        tvAppVersion.text = "v${AppVersionUtils.getVersionName(requireActivity())}"
        // Cache size is measured once, from cacheDir only, and formatted by byte2FitMemorySize. It
        // is not recomputed later, only overwritten with "0MB" after a clear.
        tvAppCacheSize.text = ConvertUtils.byte2FitMemorySize(
            FileUtils.getLength(
                requireActivity().cacheDir
            )
        )
        titleBar.setOnTitleBarListener(object : TitleBarListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onTitleClick() {

            }

            override fun onRightClick() {

            }
        })
        // Each throttled row builds an Intent to PrivacyActivity with a single "type" string
        // extra. Only that code string and the row view differ between the four rows, so a new row
        // needs its own code and view.
        setThrottledClickListener({
            val pairs = arrayOf("type" to "MZSM")
            val intent = Intent(this@SettingActivity, PrivacyActivity::class.java)
            if (pairs.isNotEmpty()) {
                intent.putExtras(bundleOf(*pairs))
            }
            startActivity(intent)
        }, llUesrMz)
        setThrottledClickListener({
            val pairs = arrayOf("type" to "YHGY")
            val intent = Intent(this@SettingActivity, PrivacyActivity::class.java)
            if (pairs.isNotEmpty()) {
                intent.putExtras(bundleOf(*pairs))
            }
            startActivity(intent)
        }, llUesrYhgy)
        setThrottledClickListener({
            val pairs = arrayOf("type" to "YHXY")
            val intent = Intent(this@SettingActivity, PrivacyActivity::class.java)
            if (pairs.isNotEmpty()) {
                intent.putExtras(bundleOf(*pairs))
            }
            startActivity(intent)
        }, llUesrYhxy)
        setThrottledClickListener({
            val pairs = arrayOf("type" to "YSZC")
            val intent = Intent(this@SettingActivity, PrivacyActivity::class.java)
            if (pairs.isNotEmpty()) {
                intent.putExtras(bundleOf(*pairs))
            }
            startActivity(intent)
        }, llUesrYsxy)
        setThrottledClickListener({
            // Shows a fixed toast without any version lookup.
            ToastUtils.show("已经是最新版本")
        }, llUpApp)
        setThrottledClickListener({
            val activity = requireActivity()
            val popupInfo = PopupInfo()
            // On confirm: clear the cache off the main flow, then reset the shown size
            val confirmListener = OnConfirmListener {
                // The toast and label reset run only after withIO returns. If deletion throws,
                // they are skipped.
                scopeNetLife {
                    // withIO moves both deletions to the IO dispatcher, because Glide's
                    // clearDiskCache must not run on the main thread.
                    withIO {
                        Glide.get(this@SettingActivity).clearDiskCache()
                        FileUtils.deleteAllInDir(requireActivity().cacheDir)
                    }
                    ToastUtils.show("清除成功")
                    tvAppCacheSize.text = "0MB"
                }
            }
            val popupView = ConfirmPopupView(activity, 0)
            popupView.setTitleContent("清除缓存", "是否清除应用缓存?", null)
            popupView.setCancelText(null)
            popupView.setConfirmText(null)
            popupView.setListener(confirmListener, null)
            // isHideCancel false keeps the cancel button visible. The null cancel listener means
            // cancelling runs no callback, so nothing is cleared.
            popupView.isHideCancel = false
            popupView.popupInfo = popupInfo
            popupView.show()
        }, llClear)
        // Each switch gets its stored value before its listener is attached, so the initial
        // assignment cannot write back into AppSettings. Every later toggle is saved immediately.
        kg1.isChecked = AppSettings.checkBox1Enabled
        kg1.setOnCheckedChangeListener { buttonView, isChecked ->
            AppSettings.checkBox1Enabled = isChecked
        }
        kg2.isChecked = AppSettings.checkBox2Enabled
        kg2.setOnCheckedChangeListener { buttonView, isChecked ->
            AppSettings.checkBox2Enabled = isChecked
        }
    }

    companion object {
        /**
         * Each helper calls performClick on a bound row and reuses that row's throttled listener.
         * openUserAgreement maps to llUesrYhxy, and openUserGuide maps to llUesrYhgy.
         */
        @JvmStatic
        fun openDisclaimer(activity: SettingActivity, view: View) = activity.mBinding.llUesrMz.performClick()

        @JvmStatic
        fun openUserAgreement(activity: SettingActivity, view: View) = activity.mBinding.llUesrYhxy.performClick()

        @JvmStatic
        fun openUserGuide(activity: SettingActivity, view: View) = activity.mBinding.llUesrYhgy.performClick()
    }
}
