/*
 * Registers LikeVideo rows with play_like_item, and makes a tap on ll_item open PlayerActivity
 * with that row's vod_id. It then posts an empty string on the "finish" event bus channel.
 */
package com.lanrorex.lvd.ui.player.fragment

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lanrorex.lvd.bean.DetailsBean.Likes.LikeVideo
import com.lanrorex.lvd.ui.player.PlayerActivity
import com.rnvgnqca.chj.R
import com.drake.serialize.intent.putExtras

internal class LikeAdapterSetup(
    private val fragment: PlayerFragment
) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(bindingAdapter: BindingAdapter, recyclerView: RecyclerView) {
        bindingAdapter.apply {
            addType<LikeVideo>(R.layout.play_like_item)
            onClick(R.id.ll_item) {
                val activity = fragment.context
                // Without an attached context, the fragment starts a bare Intent that carries no
                // target and no vodId.
                val intent = if (null != activity) {
                    Intent(activity, PlayerActivity::class.java).apply {
                        putExtras("vodId" to getModel<LikeVideo>().vod_id)
                    }
                } else {
                    Intent()
                }
                fragment.startActivity(intent)
                // The post is sent only after startActivity has been called.
                LiveEventBus.get<String>("finish").post("")
            }
        }
    }
}
