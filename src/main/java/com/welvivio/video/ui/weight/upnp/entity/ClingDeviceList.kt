/*
 * One shared holder of the found devices; each set replaces the list with a read-only copy.
 */
package com.welvivio.video.ui.weight.upnp.entity

class ClingDeviceList private constructor() {
    var clingDeviceList: List<ClingDevice> = emptyList()
        private set

    fun setClingDeviceList(list: Collection<ClingDevice>) {
        clingDeviceList = list.toList()
    }

    companion object {
        private val instance = ClingDeviceList()

        fun getInstance() = instance
    }
}
