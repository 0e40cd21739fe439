/*
 * Fetches one page of comments for the fragment's vodId at the layout's current page index and
 * appends it to the PageRefreshLayout. Only page 1 prepends non-empty notice text, copies
 * comment_count and posts the whole response to commentData.
 */
package com.lanrorex.lvd.ui.player.fragment

import com.drake.brv.PageRefreshLayout
import com.drake.net.Get
import com.lanrorex.lvd.bean.Comments
import kotlinx.coroutines.CoroutineScope
import notice.Notice

internal class CommentLoader(
    private val fragment: CommentFragment,
    private val layout: PageRefreshLayout,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val deferred = scope.Get<Comments>("/api.php/v1.player/comments?vod_id=${fragment.vodId}&page=${layout.index}")
        val comments = deferred.await()

        val newData = mutableListOf<Any>()
        if (layout.index == 1) {
            val noticeText = Notice.text()
            if (noticeText.isNotEmpty()) {
                newData.add(noticeText)
            }
            fragment.comments.comment_count = comments.comment_count
            fragment.playModel.commentData.postValue(comments)
        }
        fragment.comments.comment_list.addAll(comments.comment_list)
        newData.addAll(comments.comment_list)
        // More pages load while index is below max_page: index 2 with max_page 3 allows another
        // page, while index 3 stops.
        layout.addData(newData) {
            layout.index < comments.max_page
        }
    }
}
