/*
 * Marks a cast-device row's key view selected when its device has the same friendly name as the
 * device held by HttpServerService.
 */
package com.welvivio.video.ui.weight

import com.drake.brv.BindingAdapter
import com.welvivio.video.databinding.ItemCastBinding
import com.welvivio.video.ui.weight.upnp.entity.ClingDevice
import com.welvivio.video.ui.weight.upnp.service.HttpServerService

internal object CastItemBinder : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val binding = holder.getBinding<ItemCastBinding>()
        val item = holder.getModel<ClingDevice>()
        // With no current device, no row is selected.
        binding.tvKey.isSelected = HttpServerService.device?.run {
            // Rows match by friendly name, not by object identity.
            item.device.details.friendlyName == this.device.details.friendlyName
        } ?: false
    }

}
