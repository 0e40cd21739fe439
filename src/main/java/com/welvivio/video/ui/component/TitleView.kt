/*
 * Inflates the title bar and wires each button. Back leaves full screen or finishes the hosting
 * activity, while the ratio, danmaku-setting, send, cast and settings buttons open popups or call
 * listener. Buttons act on controlWrapper, set in attach, and on danmuController, set by the
 * controller after it adds the components. isCollect goes into SettingDialog and comes back
 * through its callback.
 */
package com.welvivio.video.ui.component

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ui.listeners.TitleScaleListener
import app.ui.listeners.TitleTimeOffListener
import com.rnvgnqca.chj.R
import com.welvivio.video.ui.weight.dialog.DmSettingDialog
import com.welvivio.video.ui.weight.dialog.ScreenPopup
import com.welvivio.video.ui.weight.dialog.SettingDialog
import player.ControlWrapper
import player.DanmuController
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.controller.ControlWrapper as DkControlWrapper

/** The bar over the video: back, title, screen ratio and the settings panel. */
class TitleView(context: Context) : FrameLayout(context), IControlComponent {
    /**
     * Set in attach; back and settings taps need it to be set first.
     */
    lateinit var controlWrapper: ControlWrapper
    var listener: TitleViewListener? = null
    var isCollect = false
    var danmuController: DanmuController? = null
    private val title: TextView

    interface TitleViewListener {
        fun onCollectChanged()
        fun startDownload()
        fun onShare()
        fun onBackgroundPlay()
        fun onSendDanmu()
        fun onCast()
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_title_view, this, true)
        title = findViewById(R.id.tv_title)
        findViewById<View>(R.id.iv_back).setOnClickListener {
            // Back first leaves full screen, and only outside full screen does the activity
            // finish.
            if (controlWrapper.isFullScreen) controlWrapper.stopFullScreen() else activity()?.finish()
        }
        findViewById<View>(R.id.iv_scale).setOnClickListener {
            val scale = TitleScaleListener(this)
            ScreenPopup(context) { scale.invoke(it) }.show()
        }
        findViewById<View>(R.id.tv_dm_setting).setOnClickListener {
            // Dialogs need a FragmentActivity's fragment manager; without one, or without a
            // danmaku controller, the tap does nothing.
            val activity = activity() as? FragmentActivity ?: return@setOnClickListener
            danmuController?.let { DmSettingDialog.show(activity.supportFragmentManager, it) }
        }
        findViewById<View>(R.id.tv_send_dm).setOnClickListener { listener?.onSendDanmu() }
        findViewById<View>(R.id.tv_cast).setOnClickListener { listener?.onCast() }
        findViewById<View>(R.id.iv_setting).setOnClickListener {
            val activity = activity() as? FragmentActivity ?: return@setOnClickListener
            // The callback writes the dialog's collect state back, so the next opening shows it.
            SettingDialog.show(activity.supportFragmentManager, controlWrapper, listener, isCollect) { isCollect = it }
        }
    }

    fun setTitle(text: String) {
        title.text = text
    }

    private fun activity(): Activity? {
        var c = context
        // Unwraps ContextWrapper layers until an Activity or a plain Context is reached, and
        // returns null when no Activity is found.
        while (c !is Activity && c is ContextWrapper) c = c.baseContext
        return c as? Activity
    }

    override fun attach(wrapper: DkControlWrapper) {
        // A wrapper of DK's own type is ignored, which leaves controlWrapper unset.
        controlWrapper = wrapper as? ControlWrapper ?: return
        controlWrapper.onTimeOff = { TitleTimeOffListener(this).invoke() }
    }

    override fun getView(): View = this

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        // Hidden means GONE, and the animation runs only when the controller passes one.
        visibility = if (isVisible) VISIBLE else GONE
        if (anim != null) startAnimation(anim)
    }

    override fun onPlayStateChanged(playState: Int) {}

    override fun onPlayerStateChanged(playerState: Int) {}

    override fun setProgress(duration: Int, position: Int) {}

    override fun onLockStateChanged(isLocked: Boolean) {
        // Locking hides the bar, so its buttons cannot be tapped.
        visibility = if (isLocked) GONE else VISIBLE
    }
}
