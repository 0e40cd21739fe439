/*
 * Lists fixed playback speeds in a narrow drawer. It hands the tapped value to callback as its
 * string, such as "1.25", before closing.
 */
package com.welvivio.video.ui.weight.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.TextView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.rnvgnqca.chj.R
import com.welvivio.video.databinding.PopupSpeedBinding

@SuppressLint("ViewConstructor")
class SpeedPopup(context: Context, val callback: (String) -> Unit) : DrawerPopupView(context) {
    /**
     * Kept as strings: callers convert them with toFloat, and speedLabel compares against 1, so
     * "1.0" gets the plain label.
     */
    private val speedList = listOf("0.5", "0.75", "1.0", "1.25", "1.5", "2.0", "3.0")

    override fun getImplLayoutId() = R.layout.popup_speed

    /**
     * The drawer takes 40% of the app width.
     */
    override fun getPopupWidth() = (XPopupUtils.getAppWidth(context) * 0.4).toInt()

    override fun onCreate() {
        super.onCreate()
        PopupSpeedBinding.bind(popupImplView).rvSpeed.linear().setup {
            addType<String>(R.layout.dk_speed_item)
            onBind {
                findView<TextView>(R.id.tv_speed).text = getModel<String>() + "X"
            }
            onClick(R.id.tv_speed) {
                callback(getModel())
                dismiss()
            }
        }.models = speedList
    }
}
