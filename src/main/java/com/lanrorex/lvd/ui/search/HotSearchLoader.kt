/*
 * Fetches the hot searches and numbers them from one. It stores the list on the activity, then
 * adds the result of activity.getHistory(list) to the refresh layout.
 */
package com.lanrorex.lvd.ui.search

import com.drake.brv.PageRefreshLayout
import com.drake.net.Get
import com.drake.net.request.UrlRequest
import com.lanrorex.lvd.bean.Hot
import com.lanrorex.lvd.bean.SearchHotBean
import kotlinx.coroutines.CoroutineScope
import network.setupRequest

//热门搜索
class HotSearchLoader(
    private val activity: SearchActivity,
    private val layout: PageRefreshLayout
) {
    suspend fun load(scope: CoroutineScope) {
        // Suspends until the GET request finishes; SearchHotRequestConfig applies the shared
        // request setup.
        val bean = scope.Get<SearchHotBean>(
            "/api.php/v1.search/hot", block = SearchHotRequestConfig
        ).await()
        val list = ArrayList<Hot>().apply {
            // Each rank is the index plus one, so the first hot name is rank 1.
            bean.commend_data.forEachIndexed { index, hotData ->
                add(Hot(index + 1, hotData.vod_name))
            }
        }
        activity.hotBeans = list
        layout.addData(activity.getHistory(list))
    }

    /**
     * 通过Lambda配置请求信息
     */
    private object SearchHotRequestConfig : (UrlRequest) -> Unit by {
        setupRequest(it)

    }
}
