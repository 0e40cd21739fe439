/*
 * Mirrors cast callbacks from the HttpServerService binder onto the cast panel. Playback state
 * sets the status text and the play button selection, device lists go to the panel's popup, and
 * position updates fill the panel's shared TimePosBean in place.
 */
package com.welvivio.video.ui.component

import com.welvivio.video.bean.TimePosBean
import com.welvivio.video.databinding.LayoutCastViewBinding
import com.welvivio.video.ui.weight.upnp.entity.ClingDevice
import com.welvivio.video.ui.weight.upnp.service.HttpServerService

class CastStateListener(
    private val binding: LayoutCastViewBinding,
    private val castView: CastView) : HttpServerService.CastListener {

    /**
     * Sets castView.play before setSelected reads it, so the button and the flag that
     * togglePlayPause checks stay in step; any other state leaves play unchanged.
     */
    override fun setCastState(state: Int) {
        // 161 playing, 162 paused, 163 stopped, 165 failed
        binding.tvCastNet.text = when (state) {
            161 -> {
                castView.play = true
                binding.castPlay.setSelected(castView.play)
                "正在投放"
            }
            162 -> {
                castView.play = false
                binding.castPlay.setSelected(castView.play)
                "暂停投放"
            }
            163 -> {
                castView.play = false
                binding.castPlay.setSelected(castView.play)
                "停止投放"
            }
            165 -> {
                castView.play = false
                binding.castPlay.setSelected(castView.play)
                "投放失败"
            }
            else -> "搜索中..."
        }
    }

    override fun setDeviceList(devices: List<ClingDevice>) {
        castView.popup
            ?.setDeviceList(devices)
    }

    override fun setTimePosBean(bean: TimePosBean) {
        // Dropped while the user drags the seek bar, so remote positions don't overwrite the time
        // the drag is showing.
        if (!castView.tracking) {
            castView.timePosBean.curTime = bean.curTime
            castView.timePosBean.timePos = bean.timePos
            castView.timePosBean.duration = bean.duration
        }
    }
}
