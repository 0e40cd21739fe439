/*
 * Fetches the home data for the fragment's category and hands the refresh layout the header bean
 * followed by its VerLand rows. When ads are enabled and the user is not ad-free, it attaches ad
 * controllers to them first. Each controller it creates is added to fragment.controllers so
 * TypeFragment.onDestroy can destroy it.
 */
package com.lanrorex.lvd.ui.home

import ad.AdConfigStore
import ad.AdController
import com.drake.brv.PageRefreshLayout
import com.lanrorex.lvd.bean.Banner
import kotlinx.coroutines.CoroutineScope
import appdata.UserState
import java.lang.ref.SoftReference

internal suspend fun loadHomeData(scope: CoroutineScope, fragment: TypeFragment, page: PageRefreshLayout) {
    val dataList = mutableListOf<Any>()
    val result = requestHomeBean(
        scope,
        "/api.php/v1.home/data?type_id=" + fragment.type.type_id,
        null,
        RequestConfigurer.instance
    )
    fragment.apply {
        // Suspends until the request started above completes.
        val home = result.await()
        if (AdConfigStore.isAdEnabled() && !UserState.isAdFree()) {
            //广告
            AdController(
                SoftReference(requireActivity())
            ).let {
                controllers.add(it)
                home.banners.add(Banner(2, it, 0, "广告"))
            }
        }
        dataList.add(home)
        if (AdConfigStore.isAdEnabled() && !UserState.isAdFree()) {
            // Adds one ad per row that has vertical items; empty rows get none.
            home.verLandList.forEach { land ->
                if (land.vertical_lands.isNotEmpty()) {
                    //广告
                    AdController(
                        SoftReference(requireActivity())
                    ).let {
                        controllers.add(it)
                        land.ad = (it)
                    }
                }
            }
        }
        dataList.addAll(home.verLandList)
        page.addData(dataList)
    }
}
