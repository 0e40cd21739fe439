/*
 * A bound service whose binder keeps the cast session state in memory and reports it to one
 * listener. setCastDevice picks a device and marks VideoView as casting, and setCastPlay and
 * castPlay start the session. While playing, a main-thread tick advances position by one second
 * and reports it. castPause and castStop halt the tick, and castStop also clears the device here
 * and in ClingManager.
 */
package com.welvivio.video.ui.weight.upnp.service

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.Handler
import android.os.Looper
import com.welvivio.video.bean.TimePosBean
import com.welvivio.video.help.player.VideoView
import com.welvivio.video.ui.weight.upnp.entity.ClingDevice
import com.welvivio.video.ui.weight.upnp.service.manager.ClingManager
import xyz.doikki.videoplayer.util.PlayerUtils

class HttpServerService : Service() {

    /**
     * Every bind returns the one shared binder from the companion, so the state survives across
     * binds.
     */
    override fun onBind(intent: Intent?) = binder

    interface CastListener {
        fun setCastState(state: Int)
        fun setDeviceList(devices: List<ClingDevice>)
        fun setTimePosBean(bean: TimePosBean)
    }

    /** The renderer: keeps what it is sent and reports its state and position back. */
    class CastBinder : Binder() {
        private val handler = Handler(Looper.getMainLooper())
        private var listener: CastListener? = null
        var url = ""
        var title = ""
        var duration = 0L
        var position = 0L
        var playing = false
        private val tick = object : Runnable {
            override fun run() {
                if (!playing) return
                // Example: duration 10000 and position 9500 give 10000. With no known duration,
                // the cap is Long.MAX_VALUE.
                position = minOf(position + 1000, duration.takeIf { it > 0 } ?: Long.MAX_VALUE)
                report()
                handler.postDelayed(this, 1000)
            }
        }

        fun setCastListener(castListener: CastListener) {
            listener = castListener
            // A new listener at once receives the current DMR device list, or an empty one.
            castListener.setDeviceList(ClingManager.getInstance().getDmrDevices()?.toList().orEmpty())
        }

        fun setCastDevice(url: String, title: String, device: ClingDevice) {
            HttpServerService.device = device
            VideoView.isCasting = true
            setCastPlay(url, title)
        }

        fun setCastPlay(url: String, title: String) {
            // Without a chosen device, the call does nothing. An empty url reports state 165
            // instead of playing.
            if (device == null) return
            this.url = url
            this.title = title
            position = 0
            if (url.isEmpty()) state(165) else castPlay()
        }

        fun castPlay() {
            if (device == null || url.isEmpty()) return
            playing = true
            state(161)
            // Removing the callback first keeps a single tick chain, so repeated plays do not
            // speed up the count.
            handler.removeCallbacks(tick)
            handler.postDelayed(tick, 1000)
        }

        fun castPause() {
            playing = false
            handler.removeCallbacks(tick)
            state(162)
        }

        fun castSeek(ms: Int) {
            position = ms.toLong()
            report()
        }

        fun castStop() {
            if (device == null) return
            playing = false
            handler.removeCallbacks(tick)
            url = ""
            position = 0
            device = null
            ClingManager.getInstance().selectedDevice = null
            state(163)
        }

        private fun state(state: Int) = listener?.setCastState(state)

        private fun report() {
            val bean = TimePosBean()
            bean.curTime = (position / 1000).toInt()
            bean.duration = (duration / 1000).toInt()
            bean.timePos = PlayerUtils.stringForTime(position.toInt()) + "/" + PlayerUtils.stringForTime(duration.toInt())
            listener?.setTimePosBean(bean)
        }
    }

    companion object {
        /** The device cast to, null when none. */
        var device: ClingDevice? = null

        val binder = CastBinder()
    }
}
