/*
 * Adds a speed button to DK's live bar. The button opens SpeedPopup, and setSpeed applies the
 * chosen value and relabels the button.
 */
package com.welvivio.video.ui.component

import android.content.Context
import app.ui.listeners.LiveSpeedListener
import com.welvivio.video.ui.weight.dialog.SpeedPopup
import xyz.doikki.videoplayer.controller.ControlWrapper

/** DK's live bar with a speed button before the full-screen one. */
class LiveControlView(context: Context) : xyz.doikki.videocontroller.component.LiveControlView(context) {
    private var wrapper: ControlWrapper? = null
    private val speed = speedButton(this) { SpeedPopup(context) { LiveSpeedListener(this).invoke(it) }.show() }

    override fun attach(controlWrapper: ControlWrapper) {
        super.attach(controlWrapper)
        wrapper = controlWrapper
    }

    fun setSpeed(value: String) {
        // Before attach, only the label changes, because the wrapper is still null.
        wrapper?.speed = value.toFloat()
        speed.text = speedLabel(value)
    }
}
