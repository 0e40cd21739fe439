/*
 * Fetches search suggestions for the activity's current name and shows them in the tip list. load
 * encodes the name into the tip URL, waits for a GET configured by setupRequest and replaces the
 * tip adapter's models with search_tip.
 */
package com.lanrorex.lvd.ui.search

import com.drake.net.Get
import com.drake.net.request.UrlRequest
import com.lanrorex.lvd.bean.SearchTipData
import com.lanrorex.lvd.databinding.ActivitySearchBinding
import kotlinx.coroutines.CoroutineScope
import com.drake.brv.utils.bindingAdapter
import network.setupRequest
import java.net.URLEncoder

class SearchTipLoader constructor(
    private val activity: SearchActivity,
    private val binding: ActivitySearchBinding,
) {
    companion object {
        object SearchTipConfigurer : (UrlRequest) -> Unit {
            override fun invoke(request: UrlRequest) {
                setupRequest(request)
            }
        }
    }

    suspend fun load(scope: CoroutineScope) {
        // name is read on each load call, so one loader follows later edits; UTF-8 encoding turns
        // "&" into "%26".
        val url = "/api.php/v1.search/tip?wd=${URLEncoder.encode(this.activity.name, "UTF-8")}"
        val response = scope.Get<SearchTipData>(url, null, SearchTipConfigurer).await()
        // Replaces the whole suggestion list once the response arrives.
        binding.recyclerSearchTip.bindingAdapter.models = response.search_tip
    }
}
