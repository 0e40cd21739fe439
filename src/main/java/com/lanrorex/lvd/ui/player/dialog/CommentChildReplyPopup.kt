/*
 * A bottom popup with a text box for a new comment or a reply. Send needs a logged-in user from
 * UserStore and trimmed text. It posts the video id, the comment's comment_id as pid, the uid and
 * the text to the player comment endpoint. Only after the request returns is the text passed to
 * the callback and the popup dismissed.
 */
package com.lanrorex.lvd.ui.player.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ActivityUtils
import com.drake.net.Post
import com.drake.net.utils.scope
import com.lanrorex.lvd.bean.Comments
import com.lanrorex.lvd.bean.OkBeans
import com.lanrorex.lvd.databinding.ReplyCommentDialogBinding
import com.lanrorex.lvd.ui.mine.register.LoginActivity
import com.lxj.xpopup.core.BottomPopupView
import com.rnvgnqca.chj.R
import user.UserStore

/** Writes a comment on the video, or a reply to [comment] when it has an id; the text goes to [callback]. */
@SuppressLint("ViewConstructor")
class CommentChildReplyPopup(
    context: Context,
    private val vid: Int,
    private val comment: Comments.Comment,
    private val callback: (String) -> Unit,
) : BottomPopupView(context) {

    override fun getImplLayoutId() = R.layout.reply_comment_dialog

    override fun onCreate() {
        super.onCreate()
        val binding = ReplyCommentDialogBinding.bind(popupImplView)
        // The handler is static in the companion, so it is given the binding and the popup
        // explicitly.
        binding.tvSend.setOnClickListener { onSendReplyClick(binding, this, it) }
    }

    companion object {
        @JvmStatic
        fun onSendReplyClick(binding: ReplyCommentDialogBinding, popup: CommentChildReplyPopup, view: View) {
            val user = UserStore.getUserInfo()
            val text = binding.etContent.text.toString().trim()
            // A logged-out user is sent to login; the popup stays open with the text kept.
            if (user.uid.isEmpty()) {
                ActivityUtils.startActivity(LoginActivity::class.java)
            } else if (text.isNotEmpty()) {
                // The callback and dismiss come after await, so a failed request skips both and
                // the popup stays open.
                scope {
                    Post<OkBeans>("/api.php/v1.player/comment") {
                        json("vod_id" to popup.vid, "pid" to popup.comment.comment_id, "uid" to user.uid, "content" to text)
                    }.await()
                    popup.callback(text)
                    popup.dismiss()
                }
            }
        }
    }
}
