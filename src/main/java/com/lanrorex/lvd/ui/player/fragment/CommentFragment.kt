/*
 * The comments tab: a list of title rows (plain strings) and comment rows, paged and refreshed by
 * pageComment through CommentLoader. Tapping a comment opens CommentPopup for it. The send button
 * opens CommentChildReplyPopup with an empty Comment, a top-level comment, and reloads the list
 * after it is sent.
 */
package com.lanrorex.lvd.ui.player.fragment

import android.widget.TextView
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.utils.scope
import com.drake.serialize.intent.bundle
import com.lanrorex.lvd.bean.Comments
import com.lanrorex.lvd.databinding.FragmentCommentBinding
import com.lanrorex.lvd.ui.player.PlayModel
import com.lanrorex.lvd.ui.player.dialog.CommentChildReplyPopup
import com.lanrorex.lvd.ui.player.dialog.CommentPopup
import com.lxj.xpopup.XPopup
import com.rnvgnqca.chj.R
import com.welvivio.core.base.BaseFragment
import app.binding.ViewModelUtils

class CommentFragment : BaseFragment<FragmentCommentBinding>(R.layout.fragment_comment) {

    /**
     * Read from the arguments, default 0; PlayerActivity passes it through withArguments.
     */
    var vodId: Int by bundle(0)
    val comments = Comments()
    /**
     * The PlayModel of the hosting activity, shared with it.
     */
    internal val playModel by lazy { ViewModelUtils.getFragmentActivityViewModel(this, PlayModel::class.java) }

    override fun initBind() {
        mBinding.recyclerComment.linear().setup {
            addType<String>(R.layout.details_comment_title_item)
            addType<Comments.Comment>(R.layout.play_comment_item)
            onBind {
                (getModel<Any>() as? String)?.let { findView<TextView>(R.id.tv_notice).text = it }
            }
            onClick(R.id.item) {
                val comment = getModel<Comments.Comment>()
                XPopup.Builder(mContext).asCustom(CommentPopup(mContext, vodId, comment) {}).show()
            }
        }
        mBinding.pageComment.onRefresh {
            scope {
                // Index 1 means the first page or a refresh, so the old list is cleared to avoid
                // duplicates.
                if (index == 1) comments.comment_list.clear()
                CommentLoader(this@CommentFragment, this@onRefresh)(this)
            }
        }.refresh()
        mBinding.tvSendComment.setOnClickListener {
            XPopup.Builder(mContext).asCustom(CommentChildReplyPopup(mContext, vodId, Comments.Comment()) {
                // After sending, the list reloads from the first page so the new comment appears.
                mBinding.pageComment.refresh()
            }).show()
        }
    }
}
