/*
 * Shows one home category in a 15-span grid fed by a PageRefreshLayout. initBind registers a
 * layout per row class plus the binders and click handlers. initData makes each refresh run
 * loadHomeData for this fragment's type. Ad controllers created by those loads are kept until
 * onDestroy destroys them.
 */
package com.lanrorex.lvd.ui.home

import ad.AdController
import androidx.lifecycle.DefaultLifecycleObserver
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.net.utils.scope
import com.welvivio.core.base.BaseFragment
import com.lanrorex.lvd.bean.LandList
import com.lanrorex.lvd.bean.LikeMore
import com.lanrorex.lvd.bean.MoreLike
import com.lanrorex.lvd.bean.HomeBean
import com.lanrorex.lvd.bean.Type
import com.lanrorex.lvd.bean.VerLand
import com.lanrorex.lvd.bean.VerticalList
import com.lanrorex.lvd.databinding.FragmentTypeBinding
import com.lanrorex.lvd.databinding.HomeHeaderBannerBinding
import com.rnvgnqca.chj.R
import delegate.ArgumentDelegate

/**
 * 首页分类数据
 */
class TypeFragment :
    BaseFragment<FragmentTypeBinding>(R.layout.fragment_type),
    DefaultLifecycleObserver {

    internal var homeHeaderBannerBinding: HomeHeaderBannerBinding? = null

    /**
     * True between onResume and the next onPause.
     */
    internal var isResume = false

    /**
     * Taken from the argument keyed type; its type_id picks the category requested in
     * loadHomeData, and a plain Type() is used when the argument is missing.
     */
    internal val type: Type by ArgumentDelegate(TypeArgumentResolver(Type()))

    //广告控制器
    internal val controllers: MutableList<AdController> = mutableListOf()


    override fun initBind() {
        mBinding.recyclerType.apply {
            grid(15)
            divider(DividerDecorationConfigurer.instance)
            setup {
                // loadHomeData supplies one HomeBean header followed by VerLand rows.
                addType<HomeBean>(R.layout.home_header_banner)
                addType<LandList>(R.layout.binder_land_item)
                addType<VerticalList>(R.layout.binder_vertical_item)
                addType<VerLand>(R.layout.binder_ver_land_item)
                addType<LikeMore>(R.layout.like_more_item)
                addType<MoreLike>(R.layout.more_like_item)
                onCreate(HomeBinderFactory(this@TypeFragment))
                onClick(R.id.land_video, HeadLandClickHandler(this@TypeFragment))
                onClick(R.id.item, MoreLikeClickHandler(this@TypeFragment))
                onBind(HomeBindHandler(this@TypeFragment))
            }
        }
    }

    override fun initData() {
        // Each refresh runs loadHomeData in a new scope, and its errors go to
        // NetErrorIgnoreHandler. showLoading starts the first load.
        mBinding.refreshType.onRefresh {
            scope {
                loadHomeData(this, this@TypeFragment, this@onRefresh)
            }.catch(NetErrorIgnoreHandler)
        }.showLoading()
    }

    override fun onDestroy() {
        super<BaseFragment>.onDestroy()
        // Releases every ad controller gathered across all loads, not only the latest one.
        controllers.forEach {
            it.destroy()
        }
    }

    //记录页面是否处于 resume 状态
    override fun onPause() {
        super<BaseFragment>.onPause()
        isResume = false
    }

    override fun onResume() {
        super<BaseFragment>.onResume()
        isResume = true
    }

}
