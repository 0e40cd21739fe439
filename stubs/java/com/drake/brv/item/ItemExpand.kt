// Stand-in for drake BRV (not served): a model whose sublist its row shows below itself or hides
// again (BindingViewHolder.expandOrCollapse).
package com.drake.brv.item

interface ItemExpand {
    var itemExpand: Boolean

    fun getItemSublist(): List<Any?>?
}
