/*
 * Requests the scheduling topics for the fragment's current weekday and appends the returned
 * topic_details to the given PageRefreshLayout.
 */
package com.lanrorex.lvd.ui.home

import com.drake.brv.PageRefreshLayout
import com.drake.net.Get
import com.lanrorex.lvd.bean.TopicDetails
import network.setupRequest
import kotlinx.coroutines.CoroutineScope

class SchedulingDataFetcher(private val fragment: SchedulingChildFragment, private val layout: PageRefreshLayout) {
    /**
     * Suspends until the GET completes. If the request fails, await rethrows and nothing is added.
     * The weekday is read at call time, so weekday 3 requests scheduling?weekday=3.
     */
    suspend fun fetch(scope: CoroutineScope) {
        val weekday = fragment.weekday
        val deferred = scope.Get<TopicDetails>("/api.php/v1.topics/scheduling?weekday=$weekday") {
            setupRequest(this)
        }
        val responses = deferred.await()
        layout.addData(responses.topic_details)
    }

}
