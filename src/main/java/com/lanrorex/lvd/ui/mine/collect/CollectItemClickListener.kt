/*
 * Handles a click on a collected-video row. In toggle mode it flips that row's checked state
 * through the adapter. Otherwise it opens PlayerActivity and passes the row's ulog_rid as the
 * "vodId" extra, adding FLAG_ACTIVITY_NEW_TASK when the context is not an Activity.
 */
package com.lanrorex.lvd.ui.mine.collect

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.VideoCollectBean
import com.lanrorex.lvd.ui.player.PlayerActivity
import com.drake.serialize.intent.putExtras

class CollectItemClickListener(
    private val adapter: BindingAdapter,
    private val activity: CollectActivity
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(
        holder: BindingAdapter.BindingViewHolder,
        viewId: Int
    ) {
        val item = holder.getModel<VideoCollectBean.Collect>()
        if (adapter.toggleMode) {
            // Passes the inverse of the model's current flag, so a second click on the same row
            // unchecks it again.
            adapter.setChecked(holder.bindingAdapterPosition, !item.checked)
        } else {
            val context: Context = activity
            val pairs = arrayOf<Pair<String, Any?>>("vodId" to item.ulog_rid)
            val intent = Intent(context, PlayerActivity::class.java)
            if (pairs.isNotEmpty()) {
                intent.putExtras(*pairs)
            }
            // Starting from a non-activity context requires a new task
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }
}
