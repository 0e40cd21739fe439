/*
 * Bottom-anchored dialog for sending feedback. initData fills the layout's title and count, hooks
 * CommentWatcher to the edit box and routes send clicks to postFeedback. postFeedback posts uid,
 * nickname and text under a progress dialog, then disables send, shows a toast and dismisses.
 */
package com.lanrorex.lvd.ui.mine.feedback

import android.app.ProgressDialog
import android.view.Gravity
import android.view.ViewGroup
import appdata.AppData
import com.blankj.utilcode.util.KeyboardUtils
import com.drake.net.Post
import com.drake.net.utils.scopeDialog
import com.welvivio.core.base.LBaseDialogFragment
import com.lanrorex.lvd.bean.OkBeans
import com.lanrorex.lvd.bean.UserInfo
import com.lanrorex.lvd.databinding.DialogFeedbackBinding
import com.rnvgnqca.chj.R
import toast.ToastUtils

class FeedbackDialog(
    private val mTitle: String = ""
) : LBaseDialogFragment<DialogFeedbackBinding>(
    layoutId = R.layout.dialog_feedback
) {
    companion object {
        private const val TAG = "FeedbackDialog"
    }

    /**
     * Lazy because requireContext needs the fragment attached; scopeDialog shows it while the
     * request runs.
     */
    private val bubbleDialog by lazy { ProgressDialog(requireContext()).apply { setMessage("反馈中") } }
    /**
     * Read from AppData once, on first use; later changes there are not seen here.
     */
    private val user: UserInfo by lazy { AppData.userInfo }

    private fun postFeedback() = mBinding.run {
        // Taken before the coroutine starts, so text typed during the request is not sent.
        val content = editComment.text.toString().trim()
        requireActivity().scopeDialog(bubbleDialog) {
            // The dialog title is sent in front of the typed text
            Post<OkBeans>("/shark/api.php?action=message") {
                json("uid" to user.uid, "name" to user.nickName, "content" to title + content)
            }.await()
            // Reached only after await returns; if the request throws, these steps are skipped.
            tvSend.isEnabled = false
            ToastUtils.show("反馈成功!")
            dismiss()
        }
    }

    override fun dismiss() {
        // Hiding the keyboard here covers every dismiss, not only the one after sending.
        KeyboardUtils.hideSoftInput(mBinding.editComment)
        super.dismiss()
    }

    override fun initData() = mBinding.run {
        // Starting values for the layout's binding variables.
        count = 0
        title = mTitle
        editComment.addTextChangedListener(CommentWatcher(this))
        tvSend.setOnClickListener { postFeedback() }
    }

    override fun onStart() {
        super.onStart()
        val metrics = resources.displayMetrics
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            // The window spans the full screen width and takes the height of its content. This is
            // set in onStart, once the dialog's window exists.
            setLayout(metrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT)
            setWindowAnimations(R.style.Dialog_Bottom_Anim)
        }
    }
}
