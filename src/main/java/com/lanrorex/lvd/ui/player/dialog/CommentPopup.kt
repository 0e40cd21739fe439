/*
 * Shows one comment and its replies in a bottom sheet, and lets the user like or dislike the
 * comment or reply to it. onCreate binds the comment to the layout and wires up the click
 * handlers. A like or dislike is sent to the server only when the comment has a positive id and
 * the user has a uid; otherwise only the local state changes. Both reply controls go through
 * onSendCommentClick to postComment. When the reply popup returns text, a local entry is put at
 * the top of commentList, the list is rebound, and callback receives the text.
 */
package com.lanrorex.lvd.ui.player.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import util.ClickUtils
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.Put
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.rnvgnqca.chj.R
import com.lanrorex.lvd.bean.Comments
import com.lanrorex.lvd.bean.OkBeans
import com.lanrorex.lvd.bean.UserInfo
import com.lanrorex.lvd.databinding.CommentDialogBinding
import com.drake.net.utils.scope
import user.UserStore
import toast.ToastUtils

@SuppressLint("ViewConstructor")
class CommentPopup(
    context: Context,
    private val vid: Int,
    val comments: Comments.Comment,
    private val callback: (String) -> Unit,
) : BottomPopupView(context) {

    /**
     * Starts empty and is only filled here by postComment, so the refresh in onCreate shows only
     * replies added in this popup.
     */
    val commentList = Comments()
    /**
     * Lazy, so the stored user is first read on the first click that needs it.
     */
    val user: UserInfo by lazy { UserStore.getUserInfo() }
    override fun getPopupHeight(): Int {
        // 65% of the app height; for example 2000 px gives 1300.
        return (XPopupUtils.getAppHeight(activity) * 0.65).toInt()
    }

    override fun getImplLayoutId(): Int = R.layout.comment_dialog

    override fun onCreate() {
        super.onCreate()
        val binding = CommentDialogBinding.bind(popupImplView)
        binding.bean = comments
        ClickUtils.setOnClick(View.OnClickListener { dismiss() }, binding.ivClose)
        ClickUtils.setOnClick(View.OnClickListener {
            // A comment with id 0 or less, or a user with an empty uid, skips the request and only
            // toggles the state locally.
            if (comments.comment_id > 0 && user.uid.isNotEmpty()) {
                scope {
                    Put<OkBeans>("/api.php/v1.player/comment") {
                        // The type comes from the favorite flag before favoriteAction runs,
                        // because that call happens only after await returns.
                        json("id" to comments.comment_id, "type" to if (comments.favorite) 1 else 0)
                    }.await()
                    comments.favoriteAction()
                }
            } else {
                comments.favoriteAction()
            }
        }, binding.llComment.tvFavorite)
        ClickUtils.setOnClick(View.OnClickListener {
            if (comments.comment_id > 0 && user.uid.isNotEmpty()) {
                scope {
                    Put<OkBeans>("/api.php/v1.player/comment") {
                        // Dislikes use types 2 and 3, picked the same way from the annoying flag
                        // before annoyingAction runs.
                        json("id" to comments.comment_id, "type" to if (comments.annoying) 3 else 2)
                    }.await()
                    comments.annoyingAction()
                }
            } else {
                comments.annoyingAction()
            }
        }, binding.llComment.tvAnnoying)
        ClickUtils.setOnClick(View.OnClickListener {
            onSendCommentClick(this, binding, it)
        }, binding.llComment.ivInput)
        ClickUtils.setOnClick(View.OnClickListener {
            onSendCommentClick(this, binding, it)
        }, binding.tvReply)
        //回复列表
        binding.recyclerChoice.linear()
            .divider {
                setDivider(1, true)
                setColorRes(R.color.lineColor)
            }
            .setup {
                addType<Comments.Comment>(R.layout.comment_child_item)
                //点赞
                onClick(R.id.tvFavorite) {
                    // Reply rows only toggle their model locally; no request is sent for them.
                    getModel<Comments.Comment>().favoriteAction()
                }
                //踩
                onClick(R.id.tvAnnoying) {
                    getModel<Comments.Comment>().annoyingAction()
                }
            }
        //默认刷新评论列表
        binding.pageChild.onRefresh {
            scope {
                // The lambda returns false for whether more data exists, so the list is filled
                // once from commentList.
                this@onRefresh.addData(commentList.comment_list) { false }
            }
        }.showLoading()
    }

    private fun postComment(binding: CommentDialogBinding) {
        // Ids of 0 or less and comments under the user's own nickname both show the toast instead
        // of opening the reply popup.
        if ((comments.comment_id <= 0 || comments.comment_name == user.nickName)) {
            ToastUtils.show("无法回复自己的评论")
        } else {
            XPopup.Builder(context).asCustom(
                CommentChildReplyPopup(
                    context,
                    vid,
                    comments
                ) {
                    if (it.isNotEmpty()) {
                        // Adding at index 0 puts the new reply at the top. comment_time is in
                        // seconds, so 1700000000123 ms becomes 1700000000.
                        commentList.comment_list.add(0, Comments.Comment().apply {
                            comment_name = user.nickName
                            comment_pic = user.img
                            comment_content = it
                            comment_time = System.currentTimeMillis() / 1000
                        })
                        // Assigning models again rebinds the list so the new entry appears.
                        binding.recyclerChoice.models = commentList.comment_list
                        //外部触发评论
                        callback(it)
                    }
                }
            ).show()
        }
    }

    companion object {
        /**
         * Both reply controls call this shared entry point.
         */
        @JvmStatic
        fun onSendCommentClick(popup: CommentPopup, binding: CommentDialogBinding, view: View) = popup.postComment(binding)
    }
}
