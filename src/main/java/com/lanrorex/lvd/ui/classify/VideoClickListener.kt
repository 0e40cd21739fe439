/*
 * Opens the player for the tapped classify video, passing the video's vod_id as the "vodId" extra.
 */
package com.lanrorex.lvd.ui.classify

import com.drake.brv.BindingAdapter
import com.drake.serialize.intent.openActivity
import com.lanrorex.lvd.bean.ClassifyContent
import com.lanrorex.lvd.ui.player.PlayerActivity

/** A video of the classify grid opens the player. */
class VideoClickListener(private val fragment: ClassifyFragment) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        fragment.openActivity<PlayerActivity>("vodId" to holder.getModel<ClassifyContent.Video>().vod_id)
    }
}
