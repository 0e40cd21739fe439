/*
 * Shows a centred feedback dialog in which the radio group picks a category prefix, and the send
 * button posts the title, that prefix and the trimmed text as JSON. The dialog then closes whether
 * or not the request succeeds.
 */
package com.lanrorex.lvd.weight

import android.annotation.SuppressLint
import android.content.Context
import app.binding.ViewStyler.throttleClick
import com.drake.net.Post
import com.drake.net.utils.scopeNetLife
import com.lxj.xpopup.core.CenterPopupView
import com.lanrorex.lvd.bean.OkBeans
import com.lanrorex.lvd.databinding.PopupFeedbackBinding
import com.rnvgnqca.chj.R
import toast.ToastUtils as ToastUtil

@SuppressLint("ViewConstructor")
class FeedBackPopup(context: Context, val title: String) : CenterPopupView(context) {


    override fun getImplLayoutId(): Int {
        return R.layout.popup_feedback
    }

    override fun onCreate() {
        super.onCreate()
        val binding = PopupFeedbackBinding.bind(popupImplView)
        // Both listeners below capture kind, so the send button reads whichever radio choice was
        // made last.
        var kind = ""
        throttleClick({
            dismiss()
        }, binding.ivClose)
        binding.rgFeedback.setOnCheckedChangeListener{group, checkedId ->
            when(checkedId){
                R.id.rb_source ->kind=""
                R.id.rb_play ->kind=""
            }
        }

        throttleClick({
            val content = binding.editFeedback.text.toString().trim()
            postFeedback(kind+content)
        }, binding.tvPut)
    }

    private fun postFeedback(message: String) {
        scopeNetLife {
            Post<OkBeans>("/shark/api.php?action=message") {
                json(
                    "uid" to 0,
                    "name" to "",
                    "content" to title+message
                )
            }.await()
            ToastUtil.show("")
        }.finally { dismiss() }


    }
}
