package com.welvivio.core.bean

/** A storage volume the downloads can go to: its root path and sizes in bytes. */
class StorageBean {
    var name = ""
    var path = ""
    var availableSize = 0L
    var totalSize = 0L
    var availableStr = ""
    var totalStr = ""
}
