/*
 * Binds the home list's row holders by layout type. Each of the three nested-list rows may show a
 * native feed ad in its ad container, then hands its item list to the inner RecyclerView's
 * adapter. The banner header is set up once per view. The fragment supplies the resume state, the
 * activity for the banner adapter and the banner click target.
 */
package com.lanrorex.lvd.ui.home

import com.drake.brv.BindingAdapter
import com.drake.brv.utils.bindingAdapter
import ad.AdController
import ad.AdConfigStore
import com.lanrorex.lvd.adapter.HomeBannerAdapter
import com.lanrorex.lvd.bean.HomeBean
import com.lanrorex.lvd.bean.LandList
import com.lanrorex.lvd.bean.VerLand
import com.lanrorex.lvd.bean.VerticalList
import com.lanrorex.lvd.databinding.BinderLandItemBinding
import com.lanrorex.lvd.databinding.BinderVerLandItemBinding
import com.lanrorex.lvd.databinding.BinderVerticalItemBinding
import com.lanrorex.lvd.databinding.HomeHeaderBannerBinding
import com.rnvgnqca.chj.R
import listener.BannerClickListener

class HomeBindHandler(val fragment: TypeFragment) : Function1<Any, Unit> {
    override fun invoke(receiver: Any) {
        val holder = receiver as BindingAdapter.BindingViewHolder
        // View types not matched here fall through, and the holder is left as it was bound.
        when (holder.itemViewType) {
            R.layout.binder_land_item -> {
                val binding = holder.getBinding<BinderLandItemBinding>()
                val bind = holder.getModel<LandList>()
                // The ad is shown only while the fragment reports isResume. A row bound while
                // paused still gets its list models but makes no ad call until it is bound again.
                if (fragment.isResume && bind.ad != null) {
                    // The cast throws if the ad field holds anything other than an
                    // AdController.
                    val controller = bind.ad as AdController
                    controller.showFeedAd(AdConfigStore.nativeId, binding.adContainer)
                }
                // Assigning models replaces the inner list on every bind, so a recycled holder
                // shows the current row's lands rather than the previous row's.
                binding.recHomeItem.bindingAdapter.models = bind.lands
            }
            R.layout.binder_ver_land_item -> {
                val binding = holder.getBinding<BinderVerLandItemBinding>()
                val bind = holder.getModel<VerLand>()
                if (fragment.isResume && bind.ad != null) {
                    val controller = bind.ad as AdController
                    controller.showFeedAd(AdConfigStore.nativeId, binding.adContainer)
                }
                binding.recHomeItem.bindingAdapter.models = bind.vertical_lands
            }
            R.layout.binder_vertical_item -> {
                val binding = holder.getBinding<BinderVerticalItemBinding>()
                val bind = holder.getModel<VerticalList>()
                if (fragment.isResume && bind.ad != null) {
                    val controller = bind.ad as AdController
                    controller.showFeedAd(AdConfigStore.nativeId, binding.adContainer)
                }
                binding.recHomeItem.bindingAdapter.models = bind.verticals
            }
            R.layout.home_header_banner -> {
                val homeBean = holder.getModel<HomeBean>()
                val binding = holder.getBinding<HomeHeaderBannerBinding>()
                // The null check limits setup to the first bind of this banner view. Later binds
                // keep the first adapter, its banners list and the click listener.
                if (binding.bannerHome.adapter == null) {
                    binding.bannerHome.setAdapter(
                        HomeBannerAdapter(fragment.requireActivity(), homeBean.banners)
                    )
                    binding.bannerHome.setOnBannerListener(BannerClickListener(fragment))
                }
            }
        }
    }
}
