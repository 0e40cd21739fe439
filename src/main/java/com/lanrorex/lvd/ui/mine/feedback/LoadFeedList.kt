/*
 * Posts the activity user's account and token for their feedback list, then appends the returned
 * feedbacks to the paged layout.
 */
package com.lanrorex.lvd.ui.mine.feedback

import com.drake.brv.PageRefreshLayout
import com.drake.net.Post
import com.lanrorex.lvd.bean.FeedData
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.loadFeedList(
    activity: FeedListActivity,
    layout: PageRefreshLayout
) {
    val feedback = activity.run {
        Post<FeedData>("/shark/api.php?action=cxmessage") {
            param("username", user.account)
            param("token", user.token)
            // Account and token make the tag differ per user.
            tag = "/shark/api.php?action=cxmessage-" + user.account + "-" + user.token
        }.await()
    }
    layout.addData(feedback.feedbacks)
}
