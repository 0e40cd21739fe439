/*
 * Opens the player for the head item of a vertical-land row when it is clicked. The holder's
 * VerLand model supplies head_land, whose vod_id becomes the "vodId" extra on an intent for
 * PlayerActivity, which the fragment then starts.
 */
package com.lanrorex.lvd.ui.home

import android.content.Intent
import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.VerLand
import com.lanrorex.lvd.ui.player.PlayerActivity
import com.drake.serialize.intent.putExtras

class HeadLandClickHandler(val fragment: TypeFragment) : Function2<Any, Any?, Unit> {
    override fun invoke(receiver: Any, viewId: Any?) {
        val holder = receiver as BindingAdapter.BindingViewHolder
        // If head_land is null the click does nothing, and no intent is built or started.
        holder.getModel<VerLand>().head_land?.let { headLandBean ->
            val pairs = arrayOf<Pair<String, Any?>>("vodId" to headLandBean.vod_id)
            val context = fragment.context
            // Without a context an empty intent is started
            val intent = if (context != null) {
                Intent(context, PlayerActivity::class.java).also {
                    if (pairs.isNotEmpty()) {
                        it.putExtras(*pairs)
                    }
                }
            } else {
                Intent()
            }
            fragment.startActivity(intent)
        }
    }
}
