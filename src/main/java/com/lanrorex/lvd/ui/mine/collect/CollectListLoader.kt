/*
 * Fetches one page of the collection list for the layout's current index and the AppData uid. It
 * appends the page to the activity's collects and hands it to the layout.
 */
package com.lanrorex.lvd.ui.mine.collect

import com.drake.brv.PageRefreshLayout
import com.drake.net.Get
import com.lanrorex.lvd.bean.VideoCollectBean
import kotlinx.coroutines.CoroutineScope
import appdata.AppData

class CollectListLoader(
    private val layout: PageRefreshLayout,
    private val activity: CollectActivity
) {

    suspend fun load(scope: CoroutineScope) {
        val response = scope.Get<VideoCollectBean>("/api.php/v1.user/collectList") {
            layout.index.let {
                httpUrl.setQueryParameter("page", it.toString())
            }
            AppData.userInfo.uid.let {
                httpUrl.setQueryParameter("uid", it)
            }
        }.await()
        activity.collects.addAll(response.collectList)
        // The lambda tells the layout whether more pages remain: with total 3, index 2 keeps
        // loading and index 3 stops.
        layout.addData(response.collectList) {
            layout.index < response.total
        }
    }
}
