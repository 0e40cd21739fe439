// Stand-in for Cling (not served): a UPnP device as the cast code reads it, by its details' name.
package org.fourthline.cling.model.meta

open class Device<DI, D, S>(val details: DeviceDetails)

class DeviceDetails(val friendlyName: String)
