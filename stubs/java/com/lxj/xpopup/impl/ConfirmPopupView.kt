// Stand-in for XPopup (not served): a centred popup with a title, a content line and cancel and
// confirm buttons (layout _xpopup_center_impl_confirm); either button dismisses it.
package com.lxj.xpopup.impl

import android.content.Context
import android.view.View
import android.widget.TextView

import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.interfaces.OnCancelListener
import com.lxj.xpopup.interfaces.OnConfirmListener

open class ConfirmPopupView(context: Context, private val bindLayoutId: Int) : CenterPopupView(context) {
    @JvmField var isHideCancel = false
    private var title: CharSequence? = null
    private var content: CharSequence? = null
    private var cancelText: CharSequence? = null
    private var confirmText: CharSequence? = null
    private var confirmListener: OnConfirmListener? = null
    private var cancelListener: OnCancelListener? = null

    override fun getImplLayoutId(): Int =
        if (bindLayoutId != 0) bindLayoutId else resources.getIdentifier("_xpopup_center_impl_confirm", "layout", context.packageName)

    fun setTitleContent(title: CharSequence?, content: CharSequence?, hint: CharSequence?) = apply {
        this.title = title
        this.content = content
    }

    fun setCancelText(text: CharSequence?) = apply { cancelText = text }

    fun setConfirmText(text: CharSequence?) = apply { confirmText = text }

    fun setListener(confirm: OnConfirmListener?, cancel: OnCancelListener?) = apply {
        confirmListener = confirm
        cancelListener = cancel
    }

    override fun onCreate() {
        text("tv_title", title)
        text("tv_content", content)
        text("tv_cancel", if (cancelText.isNullOrEmpty()) "取消" else cancelText)?.apply {
            visibility = if (isHideCancel) View.GONE else View.VISIBLE
            setOnClickListener {
                cancelListener?.onCancel()
                dismiss()
            }
        }
        // Confirm always dismisses here; XPopup dismisses after confirm only when
        // popupInfo.autoDismiss is true.
        text("tv_confirm", if (confirmText.isNullOrEmpty()) "确定" else confirmText)?.setOnClickListener {
            confirmListener?.onConfirm()
            dismiss()
        }
    }

    private fun text(id: String, value: CharSequence?): TextView? =
        popupImplView.findViewById<TextView>(resources.getIdentifier(id, "id", context.packageName))?.apply {
            text = value
            visibility = if (value.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
}
