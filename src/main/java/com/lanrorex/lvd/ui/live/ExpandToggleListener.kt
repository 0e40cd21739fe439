/*
 * Toggles a clicked expandable group row and shows a toast with the action and the row count that
 * expandOrCollapse returns.
 */
package com.lanrorex.lvd.ui.live

import com.drake.brv.BindingAdapter
import com.drake.brv.item.ItemExpand
import toast.ToastUtils

object ExpandToggleListener : Function2<Any, Any?, Unit> {
    override fun invoke(receiver: Any, viewId: Any?) {
        val holder = receiver as BindingAdapter.BindingViewHolder
        holder.getModel<ItemExpand>().let { model ->
            val action = if (model.itemExpand) "折叠" else "展开"
            ToastUtils.show("$action ${holder.expandOrCollapse()} 条")
        }
    }
}
