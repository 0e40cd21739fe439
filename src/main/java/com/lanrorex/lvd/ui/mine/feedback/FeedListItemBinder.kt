/*
 * Binds one feedback row: Glide loads the activity user's img into ivHeader and tvTitle shows its
 * nickName, so each row shows that user, not per-item data.
 */
package com.lanrorex.lvd.ui.mine.feedback

import com.bumptech.glide.Glide
import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.databinding.FeedbackItemBinding

class FeedListItemBinder(
    private val activity: FeedListActivity
) : (BindingAdapter.BindingViewHolder) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        val binding = holder.getBinding<FeedbackItemBinding>()
        Glide.with(activity.requireActivity())
            .load(activity.user.img)
            .into(binding.ivHeader)
        binding.tvTitle.text = activity.user.nickName
    }
}
