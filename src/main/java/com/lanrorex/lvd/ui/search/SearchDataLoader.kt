/*
 * Fetches the first page of results for a keyword, filtered by the fragment's current type. load
 * builds the URL, sends a GET configured by setupRequest and replaces the results adapter's models
 * with the response's search_data.
 */
package com.lanrorex.lvd.ui.search

import com.drake.net.Get
import com.drake.net.request.UrlRequest
import com.lanrorex.lvd.bean.SearchBean
import com.lanrorex.lvd.databinding.FragmentSearchBinding
import kotlinx.coroutines.CoroutineScope
import com.drake.brv.utils.bindingAdapter
import network.setupRequest
import java.net.URLEncoder

class SearchDataLoader constructor(
    private val keyword: String,
    private val fragment: SearchFragment,
    private val binding: FragmentSearchBinding,
) {
    companion object {
        /**
         * One shared instance, so every load call applies the same setupRequest configuration.
         */
        object SearchDataConfigurer : (UrlRequest) -> Unit {
            override fun invoke(request: UrlRequest) {
                setupRequest(request)
            }
        }
    }

    suspend fun load(scope: CoroutineScope) {
        // The keyword is URL-encoded as UTF-8, so "a b" becomes "a+b"; type_id is appended without
        // encoding and page is fixed at 1.
        val url = "/api.php/v1.search/data?wd=" + URLEncoder.encode(keyword, "UTF-8") + "&type_id=" +
                fragment.type.type_id + "&page=1"
        val response = scope.Get<SearchBean>(url, null, SearchDataConfigurer).await()
        // This runs only after await returns, and it replaces the list rather than appending to
        // it.
        binding.recyclerSearch.bindingAdapter.models = response.search_data
    }
}
