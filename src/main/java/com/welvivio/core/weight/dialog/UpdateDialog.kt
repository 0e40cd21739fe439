/*
 * Shows an update prompt for an UpdateBean and lets the user install a package that is already
 * downloaded, or download one and then install it. initData sets the button label from whether
 * UpdateUtil finds an existing file, and on click that label decides between installing and
 * downloading. downApp disables the button while downloading and feeds progress to the binding
 * through InstallProgressListener. It then installs the file, or on failure re-enables the button
 * with a retry label. A forced update blocks cancelling, outside touches and the back key, but the
 * close icon still dismisses the dialog.
 */
package com.welvivio.core.weight.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import app.binding.ViewStyler
import com.drake.net.Get
import com.welvivio.core.R
import com.welvivio.core.base.LBaseDialogFragment
import com.welvivio.core.bean.UpdateBean
import com.welvivio.core.databinding.DialogUpdateBinding
import com.drake.net.utils.scopeNetLife
import update.UpdateUtil
import java.io.File

/**
 * 提示用户更新APP
 */
class UpdateDialog(private val updateBean: UpdateBean = UpdateBean()) :
    LBaseDialogFragment<DialogUpdateBinding>(R.layout.dialog_update) {

    companion object {
        private const val TAG = "UpdateDialog"
    }

    override fun initData() {
        mBinding.apply {
            bean = updateBean
            if (UpdateUtil.hasUpdateFile(updateBean)) {
                progress.progress = 100
                tvUpdate.text = "安装"
            } else {
                tvUpdate.text = "立即升级"
            }
        }
    }

    override fun initListener() {
        mBinding.apply {
            tvUpdate.isEnabled = true
            tvUpdate.isSelected = true
            ViewStyler.setThrottledClickListener(View.OnClickListener { onCloseClick(it) }, ivClose)
            ViewStyler.setThrottledClickListener(View.OnClickListener { onUpdateClick(mBinding, it) }, tvUpdate)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        dialog?.apply {
            // For a forced update, both back-press cancel and outside-touch cancel are turned off.
            setCancelable(!updateBean.isForce)
            setCanceledOnTouchOutside(!updateBean.isForce)
            // 强制更新时拦截返回键
            setOnKeyListener { _, keyCode, _ ->
                keyCode == KeyEvent.KEYCODE_BACK && updateBean.isForce
            }
        }
    }

    /**
     * 重写Start方法重新设置宽度
     */
    override fun onStart() {
        super.onStart()
        val dm = resources.displayMetrics
        dialog?.window?.apply {
            setGravity(Gravity.CENTER)
            // The width is 80% of the screen width, so 1080 px gives 864 px, and the height wraps
            // the content.
            setLayout((dm.widthPixels * 0.8).toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    private fun onUpdateClick(binding: DialogUpdateBinding, view: View?) {
        // Only the exact label "安装" leads to an install, and any other label starts downApp.
        if (binding.tvUpdate.text == "安装") {
            UpdateUtil.installApp(requireActivity().applicationContext, UpdateUtil.downloadFile(updateBean))
        } else {
            downApp()
        }
    }

    private fun onCloseClick(view: View?) {
        dismiss()
    }

    private fun downApp() {
        val binding = mBinding
        // The button is disabled so that repeated clicks cannot start a second download while one
        // is running.
        binding.tvUpdate.isEnabled = false
        binding.tvUpdate.isSelected = false
        binding.tvUpdate.text = resources.getString(R.string.update_down)
        scopeNetLife {
            val updateUrl = updateBean.updateUrl
            // 下载安装包，进度通过监听回写到界面
            val file = Get<File>(updateUrl) {
                setDownloadDir(UpdateUtil.downloadDir(updateBean))
                setDownloadFileName(UpdateUtil.downloadFileName(updateBean))
                addDownloadListener(InstallProgressListener(binding))
            }.await()
            val activity = requireActivity()
            UpdateUtil.installApp(activity, file)
            binding.tvUpdate.isEnabled = true
            binding.tvUpdate.isSelected = true
            binding.tvUpdate.text = resources.getString(R.string.update_install)
        }.catch {
            // Any failure in the download or the install re-enables the button with a retry label,
            // so the next click calls downApp again.
            binding.tvUpdate.text = resources.getString(R.string.update_retry)
            binding.tvUpdate.isEnabled = true
            binding.tvUpdate.isSelected = true
        }
    }

}
