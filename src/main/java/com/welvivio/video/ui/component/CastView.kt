/*
 * Builds the casting control panel that a video player controller hosts as an IControlComponent.
 * Each constructor inflates the layout, starts hidden, binds the shared TimePosBean, builds the
 * device popup, wires the buttons and seek bar, then registers a CastStateListener with
 * AppHolder.binder so cast callbacks flow back into this view. playUrl stores the media and
 * forwards it only while casting is on, and picking a device in the popup sends it with
 * setCastDevice. Play state 9 reveals the panel, disconnectCast hides it and restarts local
 * playback, and release drops references and stops casting.
 */
package com.welvivio.video.ui.component

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.SeekBar
import app.binding.ResourceUtils
import app.binding.ViewStyler
import cast.CastActionHandler
import app.core.AppHolder
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.controller.ControlWrapper
import app.ui.listeners.CastOrClassifyClickListener
import app.ui.listeners.CastOrFirstClickListener
import app.ui.listeners.CastOrNovelActionClickListener
import app.ui.listeners.CastOrNovelClickListener
import app.ui.listeners.CastOrRegisterClickListener
import app.ui.listeners.CastOrSettingClickListener
import app.ui.listeners.CastOrSettingMenuClickListener
import app.ui.listeners.CastOrSettingPopupClickListener
import app.ui.listeners.CastViewActionClickListener
import app.ui.listeners.CastViewDismissClickListener
import app.util.ActivityUtils
import app.util.TimeUtils
import toast.ToastUtils
import com.rnvgnqca.chj.R
import com.welvivio.video.bean.TimePosBean
import com.welvivio.video.databinding.LayoutCastViewBinding
import com.welvivio.video.help.player.VideoView
import com.welvivio.video.ui.weight.CastPopup
import com.welvivio.video.ui.weight.upnp.service.HttpServerService
import com.welvivio.video.ui.weight.upnp.service.manager.ClingManager
import com.lxj.xpopup.core.PopupInfo
import java.lang.ref.WeakReference

class CastView : FrameLayout, IControlComponent {

    /**
     * Assigned first in every constructor, before createPopup, the click handlers and the
     * CastStateListener read it.
     */
    private lateinit var binding: LayoutCastViewBinding
    /**
     * Set by attach. The popup callback hides the controller after a device pick, disconnectCast
     * restarts it, and release nulls it.
     */
    private var controlWrapper: ControlWrapper? = null
    @JvmField var vodControlListener: CastActionHandler? = null

    /**
     * Built once by createPopup and only when a live context exists; showPopup dereferences it
     * with !!, so it expects the popup to exist.
     */
    var popup: CastPopup? = null
    /**
     * Held weakly so the view does not keep the context alive; createPopup and showPopup do
     * nothing once it is cleared.
     */
    var contextRef: WeakReference<Context>? = null

    /**
     * One instance shared by data binding, the seek bar handlers and CastStateListener; fields are
     * changed in place so the bound layout follows them.
     */
    internal val timePosBean by lazy { TimePosBean() }

    /**
     * mTitle and mUrl hold the media last passed to playUrl, sent again when a device is picked in
     * the popup.
     */
    var mTitle = ""
    var mUrl = ""
    /**
     * Mirrors the remote playback state as reported through CastStateListener; togglePlayPause
     * reads it to choose pause or play.
     */
    var play = false

    /**
     * True from onStartTrackingTouch until onStopTrackingTouch; it gates both the time text
     * rewrite below and CastStateListener.setTimePosBean.
     */
    internal var tracking = false

    /**
     * Code-created panel; its change root, next and change source buttons use
     * CastViewActionClickListener, CastViewDismissClickListener and CastOrFirstClickListener.
     */
    constructor(context: Context) : super(context) {
        binding = LayoutCastViewBinding.inflate(LayoutInflater.from(context), this, true)

        visibility = View.GONE
        contextRef = WeakReference(context)
        binding.bean = timePosBean

        // Shows the device's friendly name at once when a device is already connected.
        HttpServerService.device?.let {
            binding.tvCastTitle.text = it.device.details.friendlyName
        }
        // Needs contextRef, which is set a few lines above.
        createPopup()

        ViewStyler.setOnClick(
            { disconnectCast(binding, this) },
            binding.castClose
        )
        ViewStyler.setOnClick(
            { togglePlayPause(this) },
            binding.castPlay
        )
        ViewStyler.setOnClick(
            CastViewActionClickListener(this),
            binding.castChangeRoot
        )
        ViewStyler.setOnClick(
            CastViewDismissClickListener(this),
            binding.castFullNext
        )
        ViewStyler.setOnClick(
            CastOrFirstClickListener(this, 0),
            binding.castChangeSource
        )


        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress can also change from bound data, so the time text is rebuilt only
                // during a drag; for example progress 75 sets curTime to 75 and timePos to the
                // formatted 75 and the formatted duration joined by a slash.
                if (tracking) {
                    timePosBean.curTime = progress
                    val stringForTime: String = TimeUtils.stringForTime(timePosBean.curTime)
                    val stringForTime2: String = TimeUtils.stringForTime(timePosBean.duration)

                    val timePos = "$stringForTime/$stringForTime2"

                    timePosBean.timePos = timePos
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                tracking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Cleared first so remote position updates resume; the progress times 1000 goes to
                // castSeek, so progress 90 becomes 90000.
                tracking = false
                seekBar?.progress?.let {
                    var toLong = it.toLong()
                    val position = toLong * 1000

                    AppHolder.binder?.castSeek(position.toInt())
                }

            }

        })

        // When the binder is null no listener is registered and the panel gets no cast callbacks.
        AppHolder.binder?.setCastListener(
            CastStateListener(
                binding = binding,
                castView = this
            )
        )
    }

    /**
     * Layout-inflated panel; same setup as the first constructor, but the change root, next and
     * change source buttons use the CastOrNovelAction, CastOrNovel and CastOrClassify listeners
     * with index 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = LayoutCastViewBinding.inflate(LayoutInflater.from(context), this, true)
        visibility = View.GONE
        contextRef = WeakReference(context)
        binding.bean = timePosBean

        HttpServerService.device?.let {
            binding.tvCastTitle.text = it.device.details.friendlyName
        }

        createPopup()

        ViewStyler.setOnClick(
            { disconnectCast(binding, this) },
            binding.castClose
        )
        ViewStyler.setOnClick(
            { togglePlayPause(this) },
            binding.castPlay
        )
        ViewStyler.setOnClick(
            CastOrNovelActionClickListener(0, this),
            binding.castChangeRoot
        )
        ViewStyler.setOnClick(
            CastOrNovelClickListener(0, this),
            binding.castFullNext
        )
        ViewStyler.setOnClick(
            CastOrClassifyClickListener(0, this),
            binding.castChangeSource
        )

        // Same drag handling as the first constructor: text rebuilt only while tracking, then a
        // seek to progress times 1000.
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (tracking) {
                    timePosBean.curTime = progress
                    val stringForTime: String = TimeUtils.stringForTime(timePosBean.curTime)
                    val stringForTime2: String = TimeUtils.stringForTime(timePosBean.duration)

                    val timePos = "$stringForTime/$stringForTime2"

                    timePosBean.timePos = timePos
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                tracking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                tracking = false
                seekBar?.progress?.let {
                    var toLong = it.toLong()
                    val position = toLong * 1000

                    AppHolder.binder?.castSeek(position.toInt())
                }

            }

        })

        AppHolder.binder?.setCastListener(
            CastStateListener(
                binding = binding,
                castView = this
            )
        )
    }

    /**
     * Styled variant; here even the play button goes to CastOrRegisterClickListener instead of
     * togglePlayPause, and the other buttons use the CastOrSetting listeners.
     */
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attr,
        defStyleAttr
    ) {
        binding = LayoutCastViewBinding.inflate(LayoutInflater.from(context), this, true)
        visibility = View.GONE
        contextRef = WeakReference(context)
        binding.bean = timePosBean

        HttpServerService.device?.let {
            binding.tvCastTitle.text = it.device.details.friendlyName
        }

        createPopup()

        ViewStyler.setOnClick(
            { disconnectCast(binding, this) },
            binding.castClose
        )
        ViewStyler.setOnClick(
            CastOrRegisterClickListener(this, 0),
            binding.castPlay
        )
        ViewStyler.setOnClick(
            CastOrSettingClickListener(this, 0),
            binding.castChangeRoot
        )
        ViewStyler.setOnClick(
            CastOrSettingPopupClickListener(this, 0),
            binding.castFullNext
        )
        ViewStyler.setOnClick(
            CastOrSettingMenuClickListener(this, 0),
            binding.castChangeSource
        )


        // Same drag handling as the other constructors.
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                if (tracking) {
                    timePosBean.curTime = progress
                    val stringForTime: String = TimeUtils.stringForTime(timePosBean.curTime)
                    val stringForTime2: String = TimeUtils.stringForTime(timePosBean.duration)

                    val timePos = "$stringForTime/$stringForTime2"

                    timePosBean.timePos = timePos
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                tracking = true
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                tracking = false
                seekBar?.progress?.let {
                    var toLong = it.toLong()
                    val position = toLong * 1000

                    AppHolder.binder?.castSeek(position.toInt())
                }

            }

        })

        AppHolder.binder?.setCastListener(
            CastStateListener(
                binding = binding,
                castView = this
            )
        )
    }

    /**
     * Resets the time display to zero before the new media, so the previous item's position is not
     * shown.
     */
    fun playUrl(url: String, title: String) {
        mUrl = url
        mTitle = title
        timePosBean.curTime = ZERO
        timePosBean.timePos = "0:00:00/0:00:00"
        timePosBean.duration = ZERO
        // The URL and title are always stored, but they are sent to the binder only when
        // VideoView.isCasting is set. Otherwise they wait for a device to be picked in the popup.
        if (VideoView.isCasting) {
            AppHolder.binder?.setCastPlay(
                mUrl,
                mTitle
            )
        }
    }

    /**
     * Does nothing when the weak context is gone or a popup already exists. On a device pick it
     * shows the device's name and updates ClingManager only when the device differs from
     * HttpServerService.device. It then sends the stored URL and title together with the device
     * and hides the controller.
     */
    fun createPopup() {
        if (contextRef != null) {
            val context = contextRef!!.get()
            if (context != null) {
                if (popup == null) {
                    popup = CastPopup(
                        context
                    ) { device ->
                        binding.tvCastTitle.text = device.device.details.friendlyName

                        if (HttpServerService.device != device) {
                            ClingManager.getInstance().selectedDevice = device
                        }

                        AppHolder.binder?.setCastDevice(
                            mUrl,
                            mTitle,
                            device
                        )

                        controlWrapper?.hide()
                    }
                }
            }
        }
    }

    /**
     * 释放资源
     */
    fun release() {
        // References are dropped and the time display reset before isCasting is cleared and
        // castStop is sent; the seek bar listener is detached last.
        controlWrapper = null
        vodControlListener = null
        popup = null
        contextRef
            ?.let { it.clear() }
        contextRef = null

        timePosBean.curTime = ZERO
        timePosBean.timePos = "0:00:00/0:00:00"
        timePosBean.duration = ZERO

        mTitle = ""
        play = false

        VideoView.isCasting = false

        AppHolder.binder?.castStop()
        binding.seekBar.setOnSeekBarChangeListener(null)
    }

    fun setVodControlListener(listener: CastActionHandler) {
        vodControlListener = listener
    }


    override fun onPlayerStateChanged(playerState: Int) {
    }

    /**
     * Only state 9 is handled; other states leave visibility as it is, and hiding happens in
     * disconnectCast.
     */
    override fun onPlayStateChanged(playState: Int) {
        // State 9 brings the cast panel to the front
        when (playState) {
            9 -> {
                visibility = VISIBLE
                bringToFront()

            }
        }
    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun getView(): View {
        return this
    }

    override fun setProgress(duration: Int, position: Int) {
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {

    }

    override fun onLockStateChanged(isLocked: Boolean) {

    }

    /**
     * Shows only when the context still resolves to an activity that is not finishing, and gives
     * the popup a fresh PopupInfo before each show.
     */
    fun showPopup() {
        if (contextRef != null) {
            val context = contextRef!!.get()
            if (context != null) {
                val activity = ActivityUtils.findActivity(context)
                if (activity != null && !activity.isFinishing) {
                    popup!!.popupInfo = PopupInfo()
                    popup!!.show()
                }
            }
        }
    }

    companion object {
        private const val ZERO = 0

        /**
         * Without a connected device it only shows a toast; otherwise it sends the opposite of the
         * current play flag, and the flag itself changes only when CastStateListener reports the
         * new state.
         */
        @JvmStatic fun togglePlayPause(castView: CastView) {
            if (HttpServerService.device == null) {
                ToastUtils.show("请先连接设备")
            } else if (castView.play) {
                AppHolder.binder?.castPause()
            } else {
                AppHolder.binder?.castPlay()
            }
        }

        /**
         * Resets the labels to the waiting strings and turns VideoView.isCasting off so playUrl
         * stops forwarding. It then hides the panel, stops the cast and restarts local playback
         * through the attached controller.
         */
        @JvmStatic fun disconnectCast(binding: LayoutCastViewBinding, castView: CastView) {
            if (HttpServerService.device == null) {
                ToastUtils.show("请先连接设备")
            } else {
                binding.tvCastTitle.text = ResourceUtils.getStringById(R.string.wait_root)
                binding.tvCastNet.text = ResourceUtils.getStringById(R.string.wait_dlan)
                castView.mTitle = ""
                castView.play = false

                VideoView.isCasting = false

                castView.visibility = View.GONE
                AppHolder.binder?.castStop()
                castView.controlWrapper?.start()
            }
        }
    }
}
