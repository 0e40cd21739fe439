/*
 * Opens PlayerActivity for a tapped search result and passes the result's vod_id as the extra
 * named vodId.
 */
package com.lanrorex.lvd.ui.search

import android.content.Intent
import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.SearchBean
import com.lanrorex.lvd.ui.player.PlayerActivity
import com.drake.serialize.intent.putExtras

class SearchItemClick constructor(
    private val fragment: SearchFragment
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        val model = holder.getModel<SearchBean.SearchData>()
        // putExtras stores each pair under its key, so vod_id is stored under vodId.
        val params = arrayOf<Pair<String, Any?>>("vodId" to model.vod_id)
        // fragment.context is null while the fragment is not attached to a host.
        val context = fragment.context
        // Without a context only an empty intent can be built
        val intent = if (context != null) {
            Intent(context, PlayerActivity::class.java).apply {
                if (params.isNotEmpty()) {
                    putExtras(*params)
                }
            }
        } else {
            Intent()
        }
        fragment.startActivity(intent)
    }
}
