/*
 * Wraps one Cling UPnP device for the app's device lists.
 */
package com.welvivio.video.ui.weight.upnp.entity

import org.fourthline.cling.model.meta.Device

class ClingDevice(val device: Device<*, *, *>)
