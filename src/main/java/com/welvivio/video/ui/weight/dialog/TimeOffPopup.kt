/*
 * On continue, closes itself and restarts the first video view found by a depth-first walk of the
 * activity's view tree. This way it needs no reference to the player.
 */
package com.welvivio.video.ui.weight.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.lxj.xpopup.core.CenterPopupView
import com.rnvgnqca.chj.R
import xyz.doikki.videoplayer.player.BaseVideoView

/** Shown when the sleep timer ends; continue plays on. */
@SuppressLint("ViewConstructor")
class TimeOffPopup(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId() = R.layout.popup_time_off

    override fun onCreate() {
        super.onCreate()
        popupImplView.findViewById<View>(R.id.tv_continue).setOnClickListener { onContinueClick(this, it) }
    }

    private fun videoView(view: View): BaseVideoView<*>? {
        if (view is BaseVideoView<*>) return view
        // Depth-first with children in order; the first match down any branch is returned.
        if (view is ViewGroup) for (i in 0 until view.childCount) videoView(view.getChildAt(i))?.let { return it }
        return null
    }

    companion object {
        @JvmStatic
        fun onContinueClick(popup: TimeOffPopup, view: View) {
            popup.dismiss()
            // If no video view is found, only the dismiss happens.
            popup.videoView(popup.activity.window.decorView)?.start()
        }
    }
}
