/*
 * Asks the user to unlock by watching a reward video, while the cancel button simply dismisses.
 * The agree button resets isReward, shows the shared loading dialog and requests the ad, and the
 * ad result lands in isReward. onResume then checks the flag, so callback and dismiss happen only
 * on a resume after a successful reward.
 */
package com.lanrorex.lvd.ui.dialog

import ad.AdConfigStore
import ad.RewardAdController
import android.view.View
import android.view.ViewGroup
import app.binding.ViewStyler.throttleClick as setOnListener
import com.welvivio.core.base.LBaseDialogFragment
import com.welvivio.core.weight.LoadingDialog
import com.lanrorex.lvd.databinding.DialogVipBinding
import com.rnvgnqca.chj.R
import java.lang.ref.SoftReference
import toast.ToastUtils

class VipDialog (private val callback: () -> Unit = {}) : LBaseDialogFragment<DialogVipBinding>(R.layout.dialog_vip) {

    private var isReward = false

    private fun loadRewardVideo() {
        isReward = false
        // 单例加载框，首次创建时立即显示
        val loadingDialog = LoadingDialog.mDialog ?: synchronized(LoadingDialog) {
            LoadingDialog.mDialog ?: LoadingDialog().also {
                it.showNow(childFragmentManager, "LoadingDialog")
                LoadingDialog.mDialog = it
            }
        }
        loadingDialog.showLoading("加载中...", 6000L)
        RewardAdController(SoftReference(requireActivity())).showRewardVideo(AdConfigStore.rewardId) {
            loadingDialog.dismissAllowingStateLoss()
            // A failed reward leaves isReward false and shows a retry toast, and the dialog stays
            // open.
            isReward = it
            if (!it) ToastUtils.show("解锁失败请重试")
        }
    }

    override fun initData() {
        setOnListener({ loadRewardVideo() }, mBinding.tvAgree)
        setOnListener({ dismiss() }, mBinding.tvCancel)
    }

    override fun onDestroy() {
        super.onDestroy()

    }

    override fun onResume() {
        super.onResume()
        if (isReward) {
            // The flag is cleared before the callback so a later resume cannot run callback a
            // second time.
            isReward = false
            callback()
            this.dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        //宽度
        val dm = resources.displayMetrics
        // The width is 85% of the screen width, so a 1080 px screen gives 918 px, with height
        // fitting the content.
        dialog?.window?.setLayout(
            (dm.widthPixels * 0.85).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    companion object {

        private const val TAG = "VipDialog"

        @JvmStatic
        fun onCancelClick(dialog: VipDialog, view: View) = dialog.dismiss()
    }

}
