/*
 * Reacts when edit mode is switched on or off for one row by setting the row's showCheck flag and
 * refreshing its binding. When allowScroll is true, it also updates the screen: the title bar's
 * right text becomes cancel or edit, the bottom bar appears or disappears with its animation, and
 * the count is updated. It clears every check when toggle mode is off.
 */
package com.lanrorex.lvd.ui.mine.collect

import android.view.View
import com.rnvgnqca.chj.R
import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.VideoCollectBean
import com.lanrorex.lvd.databinding.ActivityVideoCollectBinding

class EditModeChangeHandler(
    private val adapter: BindingAdapter,
    private val binding: ActivityVideoCollectBinding,
    private val activity: CollectActivity
) : (Int, Boolean, Boolean) -> Unit {

    override fun invoke(
        position: Int,
        showCheck: Boolean,
        allowScroll: Boolean
    ) {
        val item = adapter.getModel<VideoCollectBean.Collect>(position)
        item.showCheck = showCheck
        item.notifyChange()
        if (allowScroll) {
            binding.titleBar.rightView.text = if (showCheck) activity.resources.getString(R.string.cancel) else activity.resources.getString(R.string.video_edit)
            if (showCheck) {
                binding.collectBom.visibility = View.VISIBLE
                binding.collectBom.startAnimation(activity.mBottomInAnim)
            } else {
                binding.collectBom.visibility = View.GONE
                binding.collectBom.startAnimation(activity.mBottomOutAnim)
            }
            binding.count = adapter.checkedCount
            if (adapter.toggleMode.not()) adapter.checkedAll(false)
        }
    }
}
