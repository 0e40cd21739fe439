/*
 * Fetches the home types and rebuilds the home fragment's pages from them, one child fragment per
 * type chosen by its name, each given the type as an argument. The adapter, the stored type list,
 * the shared app data and the tabs are then updated in that order.
 */
package com.lanrorex.lvd.ui.home

import api.ApiConfig
import com.drake.net.Get
import com.lanrorex.lvd.bean.HomeType
import com.lanrorex.lvd.databinding.FragmentHomeBinding
import com.lanrorex.lvd.ui.classify.ClassifyFragment
import extras.withArguments
import kotlinx.coroutines.CoroutineScope
import appdata.AppData
import network.setupRequest
import util.Logger

class HomeTypeLoader(
    private val fragment: HomeFragment,
    private val binding: FragmentHomeBinding
) {
    suspend fun load(scope: CoroutineScope) {
        val homeType = scope.Get<HomeType>(ApiConfig.type) {
            setupRequest(this)
        }.await()

        // Cleared first so a reload replaces the pages instead of appending to them.
        fragment.fragmentList.clear()
        homeType.types.forEach { type ->
            fragment.fragmentList.add(
                when (type.type_name) {
                    "漫画" -> {
                        ComicFragment()
                    }
                    "小说" -> {
                        NovelFragment()
                    }
                    "首页" -> {
                        TypeFragment()
                    }
                    "推荐" -> {
                        TypeFragment()
                    }
                    else -> {
                        // Any type name not matched above gets a ClassifyFragment.
                        ClassifyFragment()
                    }
                }.apply {
                    withArguments("type" to type)
                }
            )
        }
        fragment.fragmentAdapter.setFragmentList(fragment.fragmentList)
        fragment.typeList = homeType.types
        // A failure to store the list in the shared app data is only logged and does not stop the
        // tab setup below.
        try {
            AppData.typeList = fragment.typeList
        } catch (e: Exception) {
            Logger.log(e)
        }
        binding.homePager.offscreenPageLimit = 1
        binding.tabHome.init()
    }
}
