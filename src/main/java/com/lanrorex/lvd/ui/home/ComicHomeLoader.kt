/*
 * Loads the home data for the fragment's type, fills the banner once, and hands the refresh layout
 * a flat list of section headers and their models.
 */
package com.lanrorex.lvd.ui.home

import com.drake.brv.PageRefreshLayout
import com.drake.net.Get
import com.lanrorex.lvd.bean.NGBean
import com.lanrorex.lvd.databinding.FragmentComicBinding
import kotlinx.coroutines.CoroutineScope
import network.setupRequest

class ComicHomeLoader(
    private val fragment: ComicFragment,
    private val binding: FragmentComicBinding,
    private val refreshLayout: PageRefreshLayout
) {
    suspend fun load(scope: CoroutineScope) {
        val type = fragment.type
        val path = "/api.php/v1.home/ng?type_id=${type.type_id}"
        val data = scope.Get<NGBean>(path) {
            setupRequest(this)
        }.await()

        val ngBanner = data.banners
        // Banners are added only while the fragment's list is still empty, so repeated loads don't
        // duplicate them.
        if (fragment.bannerList.isEmpty() && ngBanner.isNotEmpty()) {
            fragment.bannerList.addAll(ngBanner)
            binding.bannerHome.adapter.setDatas(fragment.bannerList)
        }

        // Each section is listed as its title followed by its models
        val ngContentList = data.contents
        val list = ArrayList<Any?>()
        ngContentList.forEach { comic ->
            list.add(comic)
            comic.models.forEach { model ->
                list.add(model)
            }
        }
        // For example, two sections with three models each become eight rows: header, three
        // models, header, three models.
        refreshLayout.addData(list)
    }
}
