/*
 * A send box as a dialog fragment, pinned to the bottom of the window at full width. It tracks the
 * trimmed text, its length and whether send is allowed. Opening it calls showOrDismiss(true),
 * which pauses the video in PlayerActivity. show() chooses this dialog or the full-screen one and
 * copies the title, video id, series and player time into it.
 */
package com.lanrorex.lvd.ui.player.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import callback.ClickCallback
import com.lanrorex.lvd.databinding.SendDanmuDialogBinding
import com.lanrorex.lvd.ui.player.DanMuViewModel
import com.rnvgnqca.chj.R
import com.welvivio.core.base.LBaseDialogFragment
import com.welvivio.video.bean.SendDanmuBean

/** The small send box under the video: what is typed goes out as a danmaku at [playerTime]. */
class SendDanMuDialog : LBaseDialogFragment<SendDanmuDialogBinding>(R.layout.send_danmu_dialog) {
    /**
     * The fields below are filled by show() before the dialog is shown.
     */
    @JvmField val sendDanmuBean = SendDanmuBean()
    @JvmField var title = ""
    @JvmField var playerTime = 0L
    @JvmField var vid = ""
    @JvmField var series = ""
    @JvmField var dmContent = ""

    val danMuViewModel by lazy { ViewModelProvider(requireActivity())[DanMuViewModel::class.java] }

    /**
     * The binding's click handler; owner gives it this dialog.
     */
    inner class DanMuSendListener {
        val owner get() = this@SendDanMuDialog
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.click = DanMuSendListener()
        mBinding.number = 0
        mBinding.send = false
        // number counts the raw length, spaces included, while send uses the trimmed text: "  "
        // shows 2 but cannot be sent.
        mBinding.editDm.doAfterTextChanged {
            dmContent = it.toString().trim()
            mBinding.number = it?.length ?: 0
            mBinding.send = dmContent.isNotEmpty()
        }
        danMuViewModel.showOrDismiss(true)
    }

    override fun onStart() {
        super.onStart()
        // The window exists only once the dialog is created, so the layout is set in onStart.
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object {
        @JvmStatic
        fun onSendClick(binding: SendDanmuDialogBinding, view: View) =
            (binding as ClickCallback.Listener)._internalCallbackOnClick(1, view)

        fun show(fm: FragmentManager, title: String, vid: String, series: String, playerTime: Long, full: Boolean) {
            // Full-screen playback gets the dialog with the style panel.
            val dialog = if (full) SendFullDanMuDialog() else SendDanMuDialog()
            // The two classes share no supertype for these fields, so each branch sets them on its
            // own type.
            when (dialog) {
                is SendDanMuDialog -> dialog.also { it.title = title; it.vid = vid; it.series = series; it.playerTime = playerTime }
                is SendFullDanMuDialog -> dialog.also { it.title = title; it.vid = vid; it.series = series; it.playerTime = playerTime }
            }
            dialog.show(fm, "SendDanMuDialog")
        }
    }
}
