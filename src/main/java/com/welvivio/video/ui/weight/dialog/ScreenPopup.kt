/*
 * Shows a drawer listing six screen mode labels; tapping one passes its index to callback and
 * closes the drawer. It reuses the speed popup layout and list item, so only the labels differ.
 */
package com.welvivio.video.ui.weight.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.rnvgnqca.chj.R
import com.welvivio.video.databinding.PopupSpeedBinding
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.util.XPopupUtils

@SuppressLint("ViewConstructor")
class ScreenPopup(
    context: Context,
    val callback: (Int) -> Unit
) : DrawerPopupView(context) {

    private val screenList = listOf(
        "默认",
        "16:9",
        "4:3",
        "填充",
        "原画",
        "居中"
    )

    override fun getImplLayoutId(): Int {
        return R.layout.popup_speed
    }

    override fun getPopupWidth(): Int {
        // The drawer takes 40% of the app width.
        return (XPopupUtils.getAppWidth(context) * 0.4).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        val rvSpeed = PopupSpeedBinding.bind(popupImplView).rvSpeed
        rvSpeed.linear()
        rvSpeed.setup {
            addType<String>(R.layout.dk_speed_item)
            onBind {
                findView<TextView>(R.id.tv_speed).text = getModel<String>()
            }
            onClick(R.id.tv_speed) {
                // layoutPosition indexes screenList, so tapping "4:3" passes 2.
                callback(layoutPosition)
                dismiss()
            }
        }.models = screenList
    }

}
