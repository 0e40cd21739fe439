/*
 * A bottom popup that shows the given intro text in full and closes through the static
 * onCloseClick.
 */
package com.lanrorex.lvd.ui.player.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.lanrorex.lvd.databinding.IntroductionDialogBinding
import com.lxj.xpopup.core.BottomPopupView
import com.rnvgnqca.chj.R

/** A video's intro in full, with a close button. */
@SuppressLint("ViewConstructor")
class IntroductionPopup(context: Context, private val intro: String) : BottomPopupView(context) {

    override fun getImplLayoutId() = R.layout.introduction_dialog

    override fun onCreate() {
        super.onCreate()
        val binding = IntroductionDialogBinding.bind(popupImplView)
        // The text is set as given.
        binding.tvContent.text = intro
        binding.tvClose.setOnClickListener { onCloseClick(this, it) }
    }

    companion object {
        @JvmStatic
        fun onCloseClick(popup: IntroductionPopup, view: View) = popup.dismiss()
    }
}
