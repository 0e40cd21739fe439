/*
 * Extends DK's standard controller with this app's title, danmaku and cast views, and swaps in the
 * app's ControlWrapper. setMediaPlayer builds that wrapper and re-attaches every component already
 * added. addComponents then adds the bars for VOD or live playback. Play-state changes forward
 * completion to the wrapper, progress ticks apply the skip-ending setting, and startCast hands
 * playback to the cast panel.
 */
package com.welvivio.video.ui

import android.content.Context
import android.util.AttributeSet
import cast.CastActionHandler
import com.welvivio.video.ui.component.CastView
import com.welvivio.video.ui.component.DanmuView
import com.welvivio.video.ui.component.LiveControlView
import com.welvivio.video.ui.component.TitleView
import com.welvivio.video.ui.component.VodControlView
import app.core.AppHolder
import player.ControlWrapper
import settings.PlayerSettings
import xyz.doikki.videocontroller.component.CompleteView
import xyz.doikki.videocontroller.component.ErrorView
import xyz.doikki.videocontroller.component.GestureView
import xyz.doikki.videocontroller.component.PrepareView
import xyz.doikki.videoplayer.controller.MediaPlayerControl
import xyz.doikki.videoplayer.player.VideoView

class StandardVideoController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : xyz.doikki.videocontroller.StandardVideoController(context, attrs, defStyleAttr) {
    val titleView = TitleView(context)
    val danmuView = DanmuView(context)
    val castView = CastView(context)
    /**
     * This cast fails until setMediaPlayer has run, because only that call installs a
     * ControlWrapper.
     */
    val wrapper get() = mControlWrapper as ControlWrapper

    /** The title, the VOD or live bar, and DK's prepare, complete, error and gesture views. */
    fun addComponents(title: String, isLive: Boolean) {
        titleView.setTitle(title)
        addControlComponent(
            CompleteView(context), ErrorView(context), PrepareView(context).apply { setClickStart() }, titleView,
            if (isLive) LiveControlView(context) else VodControlView(context)
        )
        // Only VOD playback gets the gesture view.
        if (!isLive) addControlComponent(GestureView(context))
        addControlComponent(castView, danmuView)
        titleView.danmuController = danmuView
        castView.setVodControlListener(object : CastActionHandler {
            override fun onSwitchDevice() = castView.showPopup()
            override fun onExit() = wrapper.toggleFullScreen()
        })
    }

    override fun setMediaPlayer(mediaPlayer: MediaPlayerControl) {
        super.setMediaPlayer(mediaPlayer)
        mControlWrapper = ControlWrapper(mediaPlayer, this)
        // Components attached by super got DK's wrapper. Attaching them again hands them the app
        // wrapper, which TitleView and DanmuView need.
        for (component in mControlComponents.keys) component.attach(mControlWrapper)
    }

    override fun onPlayStateChanged(playState: Int) {
        super.onPlayStateChanged(playState)
        if (playState == VideoView.STATE_PLAYBACK_COMPLETED) wrapper.onCompletion()
    }

    /** Ends the episode early by the skip-ending setting. */
    override fun setProgress(duration: Int, position: Int) {
        super.setProgress(duration, position)
        val skip = PlayerSettings.getSkipEndingMillis()
        // Example: with skip 90000 ms and duration 2400000 ms, the player seeks to the end once
        // position reaches 2310000 while playing. The duration > skip check keeps videos shorter
        // than the skip from jumping straight to the end.
        if (skip > 0 && duration > skip && position >= duration - skip && mControlWrapper.isPlaying) {
            mControlWrapper.seekTo(duration.toLong())
        }
    }

    fun setDmSeek(time: Long) = danmuView.seekDanmu(time)

    /** Casts [url]: the local video pauses, the cast panel shows and the device picker opens. */
    fun startCast(url: String, title: String) {
        mControlWrapper.pause()
        castView.playUrl(url, title)
        AppHolder.binder?.duration = mControlWrapper.duration
        setPlayState(9)
        castView.showPopup()
    }
}
