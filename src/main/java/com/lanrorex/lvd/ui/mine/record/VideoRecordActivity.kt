/*
 * Lists watch records from SearchHistoryStore, each wrapped in a RecordItem that holds its own
 * checked and showCheck state. The right title button toggles the adapter's edit mode. onToggle
 * and onChecked copy the adapter's state into each item and update the bottom bar, its label and
 * the checked count. VideoRecordClickHandler is bound to the layout as click; it selects all or
 * deletes the checked records, then leaves edit mode and refreshes the list.
 */
package com.lanrorex.lvd.ui.mine.record

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.databinding.BaseObservable
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.bean.VideoRecordBean
import com.lanrorex.lvd.databinding.ActivityVideoRecordBinding
import com.lanrorex.lvd.ui.player.PlayerActivity
import com.rnvgnqca.chj.R
import store.SearchHistoryStore
import titlebar.BarListener
import toast.ToastUtils

/** The watch records from the record store, newest first; edit mode checks rows to delete them. */
class VideoRecordActivity : LBaseActivity<ActivityVideoRecordBinding>(R.layout.activity_video_record) {
    private val mBottomInAnim: Animation by lazy { AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in) }
    private val mBottomOutAnim: Animation by lazy { AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out) }

    /**
     * The row layout reads checked and showCheck, and a change redraws only after notifyChange.
     */
    class RecordItem(val record: VideoRecordBean, var checked: Boolean = false, var showCheck: Boolean = false) : BaseObservable()

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.apply {
            setTitleView(titleBar)
            titleBar.setOnTitleBarListener(object : BarListener {
                override fun onTitleClick() {
                }

                override fun onRightClick() {
                    recordRecycler.bindingAdapter.toggle()
                }

                override fun onLeftClick() {
                    finish()
                }
            })
            click = VideoRecordClickHandler()
            // Records load in one pass, and the addData callback returning false ends paging.
            refreshRecord.setEnableLoadMore(false)
            recordRecycler.linear().setup {
                addType<RecordItem>(R.layout.video_record_item)
                onClick(R.id.item) {
                    val item = getModel<RecordItem>()
                    // In edit mode a tap flips the row's check; otherwise it opens the player with
                    // the record's videoId.
                    if (toggleMode) setChecked(bindingAdapterPosition, !item.checked)
                    else startActivity(Intent(this@VideoRecordActivity, PlayerActivity::class.java).putExtra("vodId", item.record.videoId))
                }
                onChecked { position, checked, allChecked ->
                    getModel<RecordItem>(position).apply { this.checked = checked }.notifyChange()
                    // When every row is checked the label offers to cancel; otherwise it offers to
                    // select all.
                    recordSel.setText(if (allChecked) R.string.video_sel_cancel else R.string.video_sel_all)
                    count = checkedCount
                }
                onToggle { position, toggleMode, end ->
                    getModel<RecordItem>(position).apply { showCheck = toggleMode }.notifyChange()
                    // end is true once per toggle pass, so the bar, its animation and the count
                    // change only then.
                    if (end) {
                        titleBar.rightView.setText(if (toggleMode) R.string.cancel else R.string.video_edit)
                        recordBom.visibility = if (toggleMode) View.VISIBLE else View.GONE
                        recordBom.startAnimation(if (toggleMode) mBottomInAnim else mBottomOutAnim)
                        // Leaving edit mode clears every check, so the count returns to 0.
                        if (!toggleMode) checkedAll(false)
                        count = checkedCount
                    }
                }
            }
        }
    }

    override fun initData() {
        mBinding.refreshRecord.onRefresh {
            // Each refresh builds fresh, unchecked items from the store.
            addData(SearchHistoryStore.queryVideoRecords().map { RecordItem(it) }) { false }
        }.refresh()
    }

    inner class VideoRecordClickHandler {
        // 2: select or deselect all, 3: delete the checked records
        fun onAction(action: Int) {
            val adapter = mBinding.recordRecycler.bindingAdapter
            when (action) {
                // Selects every row unless all are already checked, in which case it clears them
                // all.
                2 -> adapter.checkedAll(!adapter.isCheckedAll())
                3 -> if (adapter.checkedCount == 0) {
                    ToastUtils.show("亲~,请先选择要删除的记录哦")
                } else {
                    // Deletion matches by videoId, so every stored record with a checked id is
                    // removed.
                    val ids = adapter.getCheckedModels<RecordItem>().map { it.record.videoId }
                    SearchHistoryStore.videoRecords.removeAll { it.videoId in ids }
                    // Edit mode is left before the refresh rebuilds the list.
                    adapter.toggle()
                    mBinding.refreshRecord.refresh()
                }
            }
        }
    }
}
