// Stand-in for drake BRV (not served): a model that says how many spans of a grid its row takes.
package com.drake.brv.item

interface ItemSpanSize {
    fun getItemSpanSize(spanCount: Int): Int
}
