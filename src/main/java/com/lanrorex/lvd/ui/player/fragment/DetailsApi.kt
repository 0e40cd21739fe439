/*
 * Fetches a video's details, stores its likes in DetailsBean.Likes.last and passes the result to a
 * callback; also loads images with Glide.
 */
package com.lanrorex.lvd.ui.player.fragment

import android.widget.ImageView
import com.bumptech.glide.Glide
import com.drake.net.Get
import com.lanrorex.lvd.bean.DetailsBean
import kotlinx.coroutines.CoroutineScope

/** The details of one video; null when the request fails. */
suspend fun CoroutineScope.getDetailsByAPI(vodId: Int, cb: (DetailsBean?) -> Unit) {
    val details = runCatching { Get<DetailsBean>("/api.php/v1.player/details?vod_id=$vodId").await() }.getOrNull()
    // On failure last becomes empty, so likes from an earlier video do not remain.
    DetailsBean.Likes.last = details?.vodLikes.orEmpty()
    cb(details)
}

fun ImageView.loadImage(url: String) {
    Glide.with(this).load(url).into(this)
}
