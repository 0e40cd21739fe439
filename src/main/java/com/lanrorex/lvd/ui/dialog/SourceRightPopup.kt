/*
 * Shows a side drawer popup, 40% of the app width, listing the playback sources given to the
 * constructor, with each source whose name matches sourceName marked checked. onCreate binds the
 * layout, registers the row layout and sends clicks on R.id.ll_source to SourceRightClick with
 * this popup, then fills the list from getBeans.
 */
package com.lanrorex.lvd.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.welvivio.video.bean.PlayBean
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.lanrorex.lvd.databinding.PopupRightSourceBinding
import com.rnvgnqca.chj.R
import itemlayout.SourceRightInterfaceLayout
import itemlayout.SourceRightItemLayout
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf

@SuppressLint("ViewConstructor")
class SourceRightPopup(
    context: Context,
    private val sourceList: List<PlayBean.SourceBean> = emptyList(),
    private val sourceName: String = "",
    val callback: (key: Int, pos: Int) -> Unit = {_,_ ->}
) : DrawerPopupView(context) {

    // Writes sourceIndex and checkSource onto the caller's beans themselves, so the same list
    // shown elsewhere sees these values too.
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
        return R.layout.popup_right_source
    }

    override fun getPopupWidth(): Int {
        // The width is taken from context rather than the activity, and is truncated, so a 1080 px
        // wide app gives 432 px.
        return (XPopupUtils.getAppWidth(context) * 0.4).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        val popupBinding = PopupRightSourceBinding.bind(popupImplView)

        popupBinding.rvSource.linear().setup {
            // 接口类型与普通类型分别注册布局
            if (Modifier.isInterface(PlayBean.SourceBean::class.java.modifiers)) {
                interfacePool[typeOf<PlayBean.SourceBean>()] = SourceRightInterfaceLayout()
            } else {
                typePool[typeOf<PlayBean.SourceBean>()] = SourceRightItemLayout()
            }
            onClick(R.id.ll_source, SourceRightClick(this@SourceRightPopup))
        }.models = getBeans(sourceList, sourceName)
    }

}
