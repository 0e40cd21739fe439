/*
 * Requests one page of classify results, sending the fragment's picked filters and the current
 * page index as JSON, and hands the videos to the refresh layout.
 */
package com.lanrorex.lvd.ui.classify

import com.drake.brv.PageRefreshLayout
import com.drake.net.Post
import com.lanrorex.lvd.bean.ClassifyContent
import kotlinx.coroutines.CoroutineScope
import network.setupRequest

/** One page of the videos that the picked filters select. */
class ContentLoader(private val page: PageRefreshLayout, private val fragment: ClassifyFragment) {
    suspend fun load(scope: CoroutineScope) {
        val content = scope.Post<ClassifyContent>("/api.php/v1.classify/content") {
            setupRequest(this)
            fragment.postClassifyContent.run {
                json("type_id" to type_id, "type" to type, "area" to area, "lang" to lang, "year" to year,
                    "rank" to rank, "page" to page.index)
            }
        }.await()
        // An empty page reports that there is no more data, so load-more stops at the first page
        // that comes back empty.
        page.addData(content.list) { content.list.isNotEmpty() }
    }
}
