/*
 * Adds a speed button to DK's VOD bar. It also holds two helpers shared with the live bar:
 * speedButton inserts the button into the bottom container, and speedLabel turns a speed into its
 * label.
 */
package com.welvivio.video.ui.component

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.listeners.VodSpeedListener
import com.welvivio.video.ui.weight.dialog.SpeedPopup

/** DK's VOD bar with a speed button before the full-screen one. */
class VodControlView(context: Context) : xyz.doikki.videocontroller.component.VodControlView(context) {
    private val speed = speedButton(this) { SpeedPopup(context) { VodSpeedListener(this).invoke(it) }.show() }

    fun setSpeed(value: String) {
        mControlWrapper.speed = value.toFloat()
        speed.text = speedLabel(value)
    }
}

/**
 * A speed of 1 shows the plain label, while "1.5" shows "1.5X".
 */
internal fun speedLabel(value: String) = if (value.toFloat() == 1f) "倍速" else value + "X"

internal fun speedButton(bar: android.view.View, onClick: () -> Unit): TextView {
    val container = bar.findViewById<LinearLayout>(com.rnvgnqca.chj.R.id.bottom_container)
    return TextView(bar.context).apply {
        text = "倍速"
        setTextColor(0xFFFFFFFF.toInt())
        setPadding(24, 0, 24, 0)
        setOnClickListener { onClick() }
        // Index childCount - 1 places the button before the last child, the full-screen button.
        container.addView(this, container.childCount - 1)
    }
}
