/*
 * The full-screen send box: the same text tracking as the small box, plus a style panel toggled by
 * checkDmSel. The panel's three rows are built at runtime: danmaku type, colour and quick texts
 * from AppConfigStore.dmTxt. Type and colour picks write straight to DanmuSettings; a quick text
 * fills the edit box. Opening calls showOrDismiss(true), and closing through onCloseClick calls
 * showOrDismiss(false) before dismissing.
 */
package com.lanrorex.lvd.ui.player.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.ViewModelProvider
import callback.ClickCallback
import com.lanrorex.lvd.databinding.SendFullDmDialogBinding
import com.lanrorex.lvd.ui.player.DanMuViewModel
import com.rnvgnqca.chj.R
import com.welvivio.core.base.LBaseDialogFragment
import com.welvivio.video.bean.SendDanmuBean
import danmu.DanmuSettings
import settings.AppConfigStore

/** The send box over the full-screen video, with the style panel: type, colour and the config's quick texts. */
class SendFullDanMuDialog : LBaseDialogFragment<SendFullDmDialogBinding>(R.layout.send_full_dm_dialog) {
    @JvmField val sendDanmuBean = SendDanmuBean()
    @JvmField var title = ""
    @JvmField var playerTime = 0L
    @JvmField var vid = ""
    @JvmField var series = ""
    @JvmField var dmContent = ""

    val danMuViewModel by lazy { ViewModelProvider(requireActivity())[DanMuViewModel::class.java] }

    inner class FullDanMuSendListener {
        val owner get() = this@SendFullDanMuDialog
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.click = FullDanMuSendListener()
        mBinding.number = 0
        mBinding.send = false
        mBinding.editDm.doAfterTextChanged {
            dmContent = it.toString().trim()
            mBinding.number = it?.length ?: 0
            mBinding.send = dmContent.isNotEmpty()
        }
        mBinding.checkDmSel.setOnClickListener { onStyleClick(this, it) }
        mBinding.root.findViewById<View>(R.id.tv_dm_close).setOnClickListener { onCloseClick(this, it) }
        // Labels with the type codes stored in DanmuSettings.type: 1, 5 and 4.
        val types = listOf("滚动" to 1, "顶部" to 5, "底部" to 4)
        // Selection is read from the current setting, so the row shows the saved choice when the
        // dialog opens.
        options(mBinding.root.findViewById(R.id.ll_dm_type), types.map { it.first }, { types[it].second == DanmuSettings.type }) {
            DanmuSettings.type = types[it].second
        }
        options(mBinding.root.findViewById(R.id.ll_dm_color), COLORS, { COLORS[it] == DanmuSettings.color }) {
            DanmuSettings.color = COLORS[it]
        }
        // "a#b##c" gives a, b and c; blank pieces are dropped, and an empty config gives an empty
        // row.
        val texts = AppConfigStore.dmTxt.split("#").filter { it.isNotBlank() }
        // Quick texts are never marked selected; a pick only fills the box.
        options(mBinding.root.findViewById(R.id.ll_dm_txt), texts, { false }) {
            // setText triggers the text listener above, so the count and send state follow.
            mBinding.editDm.setText(texts[it])
        }
        danMuViewModel.showOrDismiss(true)
    }

    /** A row of picks; the colour row shows each colour as its text colour. */
    private fun options(row: LinearLayout, labels: List<String>, selected: (Int) -> Boolean, pick: (Int) -> Unit) {
        // Quick texts come from splitting on "#", so none starts with "#"; only the colour row
        // takes the colour branch.
        val views = labels.mapIndexed { i, label ->
            TextView(requireContext()).apply {
                text = if (label.startsWith("#")) "■" else label
                setTextColor(if (label.startsWith("#")) Color.parseColor(label) else Color.WHITE)
                // Padding is in pixels.
                setPadding(16, 8, 16, 8)
                row.addView(this)
            }
        }
        // After each pick every item is re-evaluated, so only the one matching the setting stays
        // selected at full alpha, the rest at 0.6.
        fun refresh() = views.forEachIndexed { i, v -> v.isSelected = selected(i); v.alpha = if (v.isSelected) 1f else 0.6f }
        views.forEachIndexed { i, v -> v.setOnClickListener { pick(i); refresh() } }
        refresh()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    companion object {
        private val COLORS = listOf("#FFFFFF", "#FE0302", "#FFFF00", "#00CD00", "#4266BE", "#CC0273")

        @JvmStatic
        fun onStyleClick(dialog: SendFullDanMuDialog, view: View) {
            val panel = dialog.mBinding.panelDm
            // Toggles the panel, and the style button's selected state mirrors whether it is open.
            panel.visibility = if (panel.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            view.isSelected = panel.visibility == View.VISIBLE
        }

        @JvmStatic
        fun onCloseClick(dialog: SendFullDanMuDialog, view: View) {
            // Reports the close first, so PlayerActivity resumes the video.
            dialog.danMuViewModel.showOrDismiss(false)
            dialog.dismiss()
        }

        @JvmStatic
        fun onSendClick(dialog: SendFullDanMuDialog, view: View) =
            (dialog.mBinding as ClickCallback.Listener)._internalCallbackOnClick(1, view)
    }
}
