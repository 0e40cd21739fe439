/*
 * Binds the three row types of the player's detail list, chosen by itemViewType. A source row
 * fills its series list, a source-binder row fills the play source list, and a like-binder row
 * fills related videos and may render a native ad. Each branch creates its view binding on first
 * bind and stores it in viewBinding, so recycled holders reuse it through getBinding.
 */
package com.lanrorex.lvd.ui.player.fragment

import appdata.UserState
import ad.AdConfigStore
import ads.NativeAd
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import com.welvivio.video.bean.PlayBean
import com.lanrorex.lvd.bean.DetailsBean
import com.lanrorex.lvd.databinding.DetailsSourceItemBinding
import com.lanrorex.lvd.databinding.PlayLikeBinderBinding
import com.lanrorex.lvd.databinding.PlaySourceBinderBinding
import com.rnvgnqca.chj.R
import scroll.scrollToPositionVisible

internal val PlayBindHandler: BindingAdapter.BindingViewHolder.() -> Unit = {
    when (itemViewType) {
        R.layout.details_source_item -> {
            val sourceBean = getModel<PlayBean.SourceBean>()
            val binding: DetailsSourceItemBinding = if (null == viewBinding) {
                DetailsSourceItemBinding.bind(itemView).apply { viewBinding = this }
            } else {
                getBinding<DetailsSourceItemBinding>()
            }
            val adapter = binding.recyclerSeries.bindingAdapter
            adapter.models = sourceBean.seriesUrls
            // Scrolls to seriesPos only when it is above 0 and below the list size. For example,
            // seriesPos 3 with 5 urls scrolls to 3, while 7 or a negative value falls back to 0.
            binding.recyclerSeries.scrollToPositionVisible(
                when {
                    sourceBean.seriesPos > 0 && sourceBean.seriesPos < sourceBean.seriesUrls.size -> sourceBean.seriesPos
                    else -> 0
                }
            )
        }

        R.layout.play_source_binder -> {
            val playBean = getModel<PlayBean>()
            val binding: PlaySourceBinderBinding = if (null == viewBinding) {
                PlaySourceBinderBinding.bind(itemView).apply { viewBinding = this }
            } else {
                getBinding<PlaySourceBinderBinding>()
            }
            binding.recyclerPlaySource.bindingAdapter.models = playBean.sourceList
            // Applies the same bounds check as the series row, using sourcePos against sourceList.
            binding.recyclerPlaySource.scrollToPositionVisible(
                when {
                    playBean.sourcePos > 0 && playBean.sourcePos < playBean.sourceList.size -> playBean.sourcePos
                    else -> 0
                }
            )
        }

        R.layout.play_like_binder -> {
            val likes: DetailsBean.Likes = getModel()
            val binding: PlayLikeBinderBinding = if (null == viewBinding) {
                PlayLikeBinderBinding.bind(itemView).apply { viewBinding = this }
            } else {
                getBinding<PlayLikeBinderBinding>()
            }
            if (AdConfigStore.adPlayerNative && !UserState.isAdFree()) {
                likes.ad?.let {
                    // The ad renders only into an empty frAd, so rebinding a recycled holder does
                    // not render a second ad; likes.ad is cast to NativeAd before rendering.
                    if (binding.frAd.childCount == 0) {
                        val ad = it as NativeAd
                        val slotId = AdConfigStore.nativeId
                        val frAd = binding.frAd
                        ad.render(
                            slotId = slotId,
                            container = frAd
                        )
                    }
                }
            }
            binding
                .recyclerPlayLike
                .bindingAdapter
                .models = likes.like_video
        }
    }
}
