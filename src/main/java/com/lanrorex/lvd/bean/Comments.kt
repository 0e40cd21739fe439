package com.lanrorex.lvd.bean

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

/**
 * max_page defaults to 1, so a reply without it still counts as one page.
 */
data class Comments(
    var comment_count: Int = 0,
    var comment_list: MutableList<Comment> = mutableListOf(),
    var max_page: Int = 1,
) {
    /**
     * Observable comment: each action flips its flag, moves the matching count, then calls
     * notifyChange so bound views refresh.
     */
    class Comment : BaseObservable() {
        var comment_id: Int = 0
        var comment_name: String = ""
        var comment_pic: String = ""
        var comment_content: String = ""
        var comment_time: Long = 0
        @get:Bindable
        var favorite: Boolean = false
        @get:Bindable
        var annoying: Boolean = false
        var favorite_count: Int = 0
        var annoying_count: Int = 0

        fun favoriteAction() {
            // The count moves before the flag flips: from false with count 4, it becomes 5 and
            // true, and a second call returns it to 4 and false.
            favorite_count += if (favorite) -1 else 1
            favorite = !favorite
            notifyChange()
        }

        fun annoyingAction() {
            annoying_count += if (annoying) -1 else 1
            annoying = !annoying
            notifyChange()
        }
    }
}
