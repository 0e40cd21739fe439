/*
 * Shows a bottom popup that lists cast devices in a flexbox grid; tapping a row passes its device
 * to the callback and closes the popup. Devices given through setDeviceList before creation are
 * kept in deviceList and shown when onCreate runs. If none were given, onCreate asks ClingManager
 * for renderer devices and also stores them in ClingDeviceList. After creation, setDeviceList
 * swaps the shown models directly, and each onShow assigns the models again so the selection state
 * can follow the current device.
 */
package com.welvivio.video.ui.weight

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.google.android.flexbox.FlexboxLayoutManager
import com.rnvgnqca.chj.R
import com.welvivio.video.databinding.PopupCastBinding
import com.welvivio.video.ui.weight.upnp.entity.ClingDevice
import com.welvivio.video.ui.weight.upnp.entity.ClingDeviceList
import com.welvivio.video.ui.weight.upnp.service.manager.ClingManager
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import app.binding.ViewStyler

@SuppressLint("ViewConstructor")
class CastPopup(context: Context, private val callback: (ClingDevice) -> Unit) :
    BottomPopupView(context) {

    /**
     * Null until onCreate; setDeviceList and onShow skip the view work while it is null.
     */
    private var binding: PopupCastBinding? = null

    private val deviceList = mutableListOf<ClingDevice>()

    override fun getImplLayoutId() = R.layout.popup_cast

    /**
     * Caps the height at 70% of the app height: for example, 2000 gives 1400.
     */
    override fun getMaxHeight() = (XPopupUtils.getAppHeight(context) * 0.7).toInt()

    override fun onCreate() {
        super.onCreate()
        val binding = PopupCastBinding.bind(popupImplView)
        binding.recyclerCast.layoutManager = FlexboxLayoutManager(context)
        binding.recyclerCast.divider(DividerConfigurer).setup {
            addType<ClingDevice>(R.layout.item_cast)
            onBind(CastItemBinder)
            // The tapped row's model is looked up by its modelPosition.
            onClick(R.id.tv_key) {
                val item = getModel<ClingDevice>(modelPosition)
                callback.invoke(item)
                dismiss()
            }
        }.models = deviceList.ifEmpty { refreshDeviceList() }
        ViewStyler.setThrottledClickListener(View.OnClickListener {
            dismiss()
        }, binding.ivClose)
        this.binding = binding
    }

    private fun refreshDeviceList():List<ClingDevice>{
        val foundDevices: MutableList<ClingDevice> = ArrayList()
        // A null result leaves the list empty and ClingDeviceList unchanged.
        ClingManager.getInstance().getDmrDevices()?.let {
            ClingDeviceList.getInstance().setClingDeviceList(it)
            foundDevices.addAll(it)
        }
        return foundDevices
    }

    override fun onShow() {
        super.onShow()
        binding?.run {
            // Assigning the same models again hands the rows back to the adapter, so
            // CastItemBinder can mark a device chosen since the last show.
            recyclerCast.bindingAdapter.models = recyclerCast.bindingAdapter.models
        }
    }

    fun setDeviceList(list: List<ClingDevice>) {
        deviceList.clear()
        deviceList.addAll(list)
        // Before onCreate the binding is null, so only deviceList is updated here; onCreate shows it.
        binding?.run {
            recyclerCast.models = deviceList
        }
    }

}
