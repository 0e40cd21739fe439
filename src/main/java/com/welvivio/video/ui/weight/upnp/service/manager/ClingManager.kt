package com.welvivio.video.ui.weight.upnp.service.manager

import com.welvivio.video.ui.weight.upnp.entity.ClingDevice
import org.fourthline.cling.model.meta.Device
import org.fourthline.cling.model.meta.DeviceDetails

/** The renderers to cast to: the one on this machine, no network discovery. */
class ClingManager private constructor() {
    var selectedDevice: ClingDevice? = null
    private val local = ClingDevice(Device<Any, Any, Any>(DeviceDetails("本机投屏")))

    fun getDmrDevices(): Collection<ClingDevice>? = listOf(local)

    companion object {
        private val instance = ClingManager()

        fun getInstance() = instance
    }
}
