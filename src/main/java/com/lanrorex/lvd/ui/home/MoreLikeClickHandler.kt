/*
 * Launches PlayerActivity for a clicked MoreLike item, passing its vod_id as the "vodId" extra and
 * starting the activity through the fragment.
 */
package com.lanrorex.lvd.ui.home

import android.content.Intent
import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.MoreLike
import com.lanrorex.lvd.ui.player.PlayerActivity
import com.drake.serialize.intent.putExtras

class MoreLikeClickHandler(val fragment: TypeFragment) : Function2<Any, Any?, Unit> {
    override fun invoke(receiver: Any, viewId: Any?) {
        val holder = receiver as BindingAdapter.BindingViewHolder
        // Unlike the head-land handler, this has no null guard: let only scopes the model, so
        // every click builds and starts an intent.
        holder.getModel<MoreLike>().let { moreLike ->
            val pairs = arrayOf<Pair<String, Any?>>("vodId" to moreLike.vod_id)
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
