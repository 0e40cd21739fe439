/*
 * Binds the popup_privacy layout. The privacy and agreement texts invoke actions built with this
 * popup; the agree and cancel texts dismiss it, then call the callback's matching method.
 */
package com.welvivio.core.weight.dialog

import android.annotation.SuppressLint
import android.content.Context

import com.lxj.xpopup.core.CenterPopupView
import com.rnvgnqca.chj.R
import com.welvivio.core.databinding.PopupPrivacyBinding

/** The first-run consent: the two documents open from their links; agree or leave the app. */
@SuppressLint("ViewConstructor")
class PrivacyPopup(context: Context, private val callback: OnPrivacyCallback) : CenterPopupView(context) {

    /**
     * Implemented by the caller to learn which of the two buttons was pressed.
     */
    interface OnPrivacyCallback {
        fun agree()
        fun cancel()
    }

    override fun getImplLayoutId(): Int = R.layout.popup_privacy

    override fun onCreate() {
        super.onCreate()
        val binding = PopupPrivacyBinding.bind(popupImplView)
        val privacy = OpenPrivacyPolicyAction(this)
        val agreement = OpenUserAgreementAction(this)
        binding.tvPrivacy.setOnClickListener { privacy(it) }
        binding.tvAgreement.setOnClickListener { agreement(it) }
        binding.tvAgree.setOnClickListener {
            // Dismisses first, so the callback runs with the popup already closing.
            dismiss()
            callback.agree()
        }
        binding.tvCancel.setOnClickListener {
            dismiss()
            callback.cancel()
        }
    }
}
