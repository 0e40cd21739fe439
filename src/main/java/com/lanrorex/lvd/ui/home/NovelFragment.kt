/*
 * Shows a novel home screen with a banner carousel on top and a four-column grid below that mixes
 * full-width rows with single-cell model items. The grid's contents come from loadNovelHome on
 * each pull-to-refresh. The banner adapter is built once around the bannerList instance, so it
 * only sees entries added to that same list. Tapping a banner without an ad starts a comic search
 * by its title, and tapping a title row opens its catalog.
 */
package com.lanrorex.lvd.ui.home

import androidx.recyclerview.widget.GridLayoutManager
import com.rnvgnqca.chj.R
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.utils.scope
import com.drake.serialize.intent.bundle
import com.drake.serialize.intent.openActivity
import com.welvivio.core.base.BaseFragment
import com.lanrorex.lvd.adapter.NGBannerAdapter
import com.lanrorex.lvd.bean.NGBean
import com.lanrorex.lvd.bean.Type
import com.lanrorex.lvd.databinding.FragmentNovelBinding
import com.lanrorex.lvd.ui.comic.SearchComicActivity
import com.youth.banner.indicator.CircleIndicator

class NovelFragment :
    BaseFragment<FragmentNovelBinding>(R.layout.fragment_novel) {

    /**
     * Read from the fragment arguments, falling back to Type(37) when absent.
     */
    val type: Type by bundle(Type(37))

    /**
     * NGBannerAdapter keeps this exact list, so reassigning the property would leave the carousel
     * showing the old list.
     */
    internal var bannerList: MutableList<NGBean.Banner> = mutableListOf()

    override fun initBind() {
        mBinding.apply {
            bannerHome
                .addBannerLifecycleObserver(requireActivity())
                .setAdapter(NGBannerAdapter(requireActivity(), bannerList))
                .setIndicator(CircleIndicator(requireContext()))
                .setOnBannerListener { _, position ->
                    bannerList[position].let {
                        // Banners carrying an ad do nothing on tap here.
                        if (it.ad == null) {
                            openActivity<SearchComicActivity>("mQuery" to it.title)
                        }
                    }
                }
            val gridLayoutManager = GridLayoutManager(requireActivity(), 4)
            // Land and title items take the full row.
            gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // Negative positions, such as -1 for no position, get span 0 without querying
                    // the adapter.
                    if (position < 0) {
                        return 0
                    }
                    // These two layouts fill all 4 spans, and every other item takes 1, so four
                    // model items sit side by side per row.
                    return when (recyclerType.bindingAdapter.getItemViewType(position)) {
                        R.layout.ng_land_item -> 4
                        R.layout.novel_title_item -> 4
                        else -> 1
                    }
                }
            }
            recyclerType.layoutManager = gridLayoutManager
            recyclerType.divider {
                orientation = DividerOrientation.GRID
                includeVisible = true
                setDivider(10, true)
            }.setup {
                addType<NGBean.Content>(R.layout.novel_title_item)
                // LayoutTypeSelector.instance picks the layout for each model, and the span lookup
                // above depends on the layout it picks.
                addType<NGBean.Content.Model>(LayoutTypeSelector.instance)
                onClick(R.id.item) {
                    when (_data) {
                        is NGBean.Content -> {
                            // The smart cast does not apply to the _data property, so it is cast
                            // explicitly.
                            val data = _data as NGBean.Content
                            // The title item's link identifies the catalog to open.
                            LCatalogActivity.open(this@NovelFragment, data.link)
                        }
                        is NGBean.Content.Model -> {
                        }
                    }
                }
            }
        }
    }

    override fun initData() {
        mBinding.apply {
            // The chained refresh() starts the first load as soon as initData runs, without
            // waiting for a pull.
            refreshType.onRefresh {
                scope {
                    // The returned list replaces all grid models, and the refresh layout is handed
                    // to the loader along with the fragment and binding.
                    recyclerType.models = loadNovelHome(
                        this@NovelFragment,
                        mBinding,
                        this@onRefresh
                    )
                }
            }.refresh()
        }
    }
}
