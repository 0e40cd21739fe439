/*
 * Holds the download list adapter's callbacks for taps, long presses, check changes and edit-mode
 * toggles. They share the adapter's toggleMode and checked state with DownActivity's binding. The
 * check and toggle handlers copy that state into each DBDownLoadBean and call notifyChange so its
 * row redraws, then update the count and labels in the binding. A long press enters edit mode
 * before checking the row, and the check handler then reflects that check.
 */
package com.lanrorex.lvd.ui.mine.download

import android.content.Intent
import android.view.View
import com.rnvgnqca.chj.R
import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.DBDownLoadBean
import com.lanrorex.lvd.databinding.ActivityDownBinding
import com.lanrorex.lvd.ui.player.PlayerActivity

/** A tap checks the row in edit mode, else opens the player on the video. */
class DownClickHandler(
    private val adapter: BindingAdapter,
    private val activity: DownActivity
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        val item = holder.getModel<DBDownLoadBean>()
        if (adapter.toggleMode) {
            // Flips the check using the model's checked field, which DownCheckedHandler keeps in
            // step with the adapter.
            adapter.setChecked(holder.bindingAdapterPosition, !item.checked)
        } else {
            activity.startActivity(Intent(activity, PlayerActivity::class.java).putExtra("vodId", item.vodId))
        }
    }
}

/** A long press enters edit mode with the row checked. */
class DownLongClickHandler(
    private val adapter: BindingAdapter
) : (BindingAdapter.BindingViewHolder, Int) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        // The toggle runs only outside edit mode, so a long press inside edit mode just checks the
        // row.
        if (!adapter.toggleMode) adapter.toggle()
        adapter.setChecked(holder.bindingAdapterPosition, true)
    }
}

/**
 * Copies a check change into the row's model, then refreshes the select-all label and the checked
 * count.
 */
class DownCheckedHandler(
    private val adapter: BindingAdapter,
    private val binding: ActivityDownBinding,
    private val activity: DownActivity
) : (Int, Boolean, Boolean) -> Unit {

    override fun invoke(position: Int, checked: Boolean, allChecked: Boolean) {
        val item = adapter.getModel<DBDownLoadBean>(position)
        item.checked = checked
        item.notifyChange()
        binding.collectSel.text =
            activity.getString(if (allChecked) R.string.video_sel_cancel else R.string.video_sel_all)
        binding.count = adapter.checkedCount
    }
}

/** Edit mode shows the rows' checks and the bottom bar; leaving it clears the checks. */
class DownToggleHandler(
    private val adapter: BindingAdapter,
    private val binding: ActivityDownBinding,
    private val activity: DownActivity
) : (Int, Boolean, Boolean) -> Unit {

    /**
     * The per-row showCheck update runs on every call, while the title, bottom bar, animation and
     * count change only when end is true.
     */
    override fun invoke(position: Int, toggleMode: Boolean, end: Boolean) {
        val item = adapter.getModel<DBDownLoadBean>(position)
        item.showCheck = toggleMode
        item.notifyChange()
        if (end) {
            binding.titleBar.rightView.text = activity.getString(if (toggleMode) R.string.cancel else R.string.video_edit)
            binding.downBom.visibility = if (toggleMode) View.VISIBLE else View.GONE
            binding.downBom.startAnimation(if (toggleMode) activity.mBottomInAnim else activity.mBottomOutAnim)
            // Leaving edit mode unchecks every row, so the count shown drops to 0.
            if (!toggleMode) adapter.checkedAll(false)
            binding.count = adapter.checkedCount
        }
    }
}
