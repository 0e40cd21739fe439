/*
 * Shows a bottom popup, half the app height, listing the playback sources given to the
 * constructor, with each source whose name matches sourceName marked as checked. In onCreate the
 * popup's view is bound and the close icon gets a throttled click that dismisses. The list then
 * gets a one-unit vertical divider in lineColor and a row layout before its models are set from
 * getBeans. Clicks on R.id.ll_source go to SourcePopupClick with this popup, which also exposes
 * callback as a public field.
 */
package com.lanrorex.lvd.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import app.binding.ViewStyler.throttleClick as setOnListener
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.welvivio.video.bean.PlayBean
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.lanrorex.lvd.databinding.PopupSourceBinding
import com.rnvgnqca.chj.R
import itemlayout.SourceInterfaceLayout
import itemlayout.SourceItemLayout
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

@SuppressLint("ViewConstructor")
class SourcePopup(
    context: Context,
    private val sourceList: List<PlayBean.SourceBean> = emptyList(),
    private val sourceName: String = "",
    val callback: (key: Int, pos: Int) -> Unit = {_,_ ->}
) : BottomPopupView(context) {

    // Changes each SourceBean in place: sourceIndex becomes its list position, and checkSource is
    // true only when its name equals sourceName, so repeated names can leave several rows checked.
    private fun getBeans(sourceList: List<PlayBean.SourceBean>, sourceName: String): MutableList<Any> {
        val list: MutableList<Any> = ArrayList()
        for (i in sourceList.indices) {
            val bean = sourceList[i]
            bean.sourceIndex = i
            bean.checkSource = bean.sourceName == sourceName
            list.add(bean)
        }
        return list
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_source
    }

    override fun getPopupHeight(): Int {
        // Half of the app height in pixels, truncated, so 2001 px gives 1000.
        return (XPopupUtils.getAppHeight(activity) * 0.5).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        val popupBinding = PopupSourceBinding.bind(popupImplView)

        setOnListener({ dismiss() }, popupBinding.ivClose)
        popupBinding.recyclerSource.linear().divider {
            setDivider(1, true)
            orientation = DividerOrientation.VERTICAL
            setColorRes(R.color.lineColor)
        }.setup {
            // 接口类型与普通类型分别注册布局
            if (Modifier.isInterface(PlayBean.SourceBean::class.java.modifiers)) {
                interfacePool[typeOf<PlayBean.SourceBean>()] = SourceInterfaceLayout()
            } else {
                typePool[typeOf<PlayBean.SourceBean>()] = SourceItemLayout()
            }
            onClick(R.id.ll_source, SourcePopupClick(this@SourcePopup))
        }.models = getBeans(sourceList, sourceName)
    }

}
