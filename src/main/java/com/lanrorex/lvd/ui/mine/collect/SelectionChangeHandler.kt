/*
 * Copies a row's new checked state from the adapter into its model and refreshes that row. The
 * select-all button then shows the cancel text when every row is checked, or select-all otherwise,
 * and the bound count shows the adapter's checked total.
 */
package com.lanrorex.lvd.ui.mine.collect

import com.rnvgnqca.chj.R
import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.VideoCollectBean
import com.lanrorex.lvd.databinding.ActivityVideoCollectBinding

class SelectionChangeHandler(
    private val adapter: BindingAdapter,
    private val binding: ActivityVideoCollectBinding,
    private val activity: CollectActivity
) : (Int, Boolean, Boolean) -> Unit {

    override fun invoke(
        position: Int,
        checked: Boolean,
        isAllChecked: Boolean
    ) {
        val item = adapter.getModel<VideoCollectBean.Collect>(position)
        item.checked = checked
        item.notifyChange()
        binding.collectSel.text =
            if (isAllChecked) activity.resources.getString(R.string.video_sel_cancel) else activity.resources.getString(R.string.video_sel_all)
        binding.count = adapter.checkedCount
    }
}
