/*
 * Shows the user's saved videos in a grid, with an edit mode for deleting several at once.
 * initData registers a pull-to-refresh handler that hands loading to CollectListLoader and runs it
 * once straight away. In edit mode, the delete action copies the checked items' ulog_rid values
 * into vidList, leaves edit mode and asks MineViewModel to delete them. When collectData later
 * emits false, the observer removes every item whose id is in vidList, so vidList must be filled
 * before that emission.
 */
package com.lanrorex.lvd.ui.mine.collect

import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.bean.VideoCollectBean
import com.lanrorex.lvd.databinding.ActivityVideoCollectBinding
import com.lanrorex.lvd.ui.mine.MineViewModel
import com.lanrorex.lvd.ui.mine.register.LoginActivity
import com.rnvgnqca.chj.R
import com.drake.tooltip.dialog.BubbleDialog
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import com.drake.net.utils.scope
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import titlebar.BarListener
import toast.ToastUtils
import appdata.AppData
import app.binding.ViewModelUtils

class CollectActivity : LBaseActivity<ActivityVideoCollectBinding>(R.layout.activity_video_collect) {
    /**
     * Loaded on first use; internal so the handler classes that receive this activity can reach
     * them.
     */
    internal val mBottomInAnim: Animation by lazy { AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in) }
    internal val mBottomOutAnim: Animation by lazy { AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out) }
    private val mineViewModel: MineViewModel by lazy { ViewModelUtils.getActivityViewModel(this, MineViewModel::class.java) }
    /**
     * Backs the adapter's models; after a delete the observer filters it in place and assigns it
     * to the adapter again.
     */
    internal val collects = mutableListOf<VideoCollectBean.Collect>()
    /**
     * Ids of the most recent delete request, stored as strings so they compare with
     * ulog_rid.toString().
     */
    internal val vidList = mutableListOf<String>()
    /**
     * Shown when a delete starts and dismissed once its request ends, sent or failed.
     */
    internal val bubbleDialog by lazy { BubbleDialog(requireActivity(), "删除中...") }

    override fun observerData() {
        mineViewModel.collectData.observe(this) {
            // Only a false value triggers the removal. Example: with collects holding rids 3, 5
            // and 8 and vidList holding "5", the list becomes 3 and 8.
            if (!it) {
                mBinding.collectRecycler.bindingAdapter.apply {
                    collects.removeAll { item -> vidList.contains(item.ulog_rid.toString()) }
                    models = collects
                    // When the last items are deleted, the refresh layout switches to its empty
                    // state.
                    if (collects.isEmpty()) {
                        mBinding.refreshCollect.showEmpty()
                    }
                    bubbleDialog.dismiss()
                }
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.apply {
            setTitleView(titleBar)
            titleBar.setOnTitleBarListener(object : BarListener {
                override fun onTitleClick() {
                }

                override fun onRightClick() {
                    // The right title button switches the adapter in and out of edit mode, and
                    // EditModeChangeHandler receives that change.
                    collectRecycler.bindingAdapter.toggle()
                }

                override fun onLeftClick() {
                    finish()
                }
            })
            click = ButtonHandler()


            collectRecycler.grid()
            collectRecycler.divider(DividerConfig)
            collectRecycler.setup {
                // Interface models are registered in the interface pool, classes in the type pool
                if (Modifier.isInterface(VideoCollectBean.Collect::class.java.modifiers)) {
                    interfacePool[typeOf<VideoCollectBean.Collect>()] = { R.layout.video_collect_item }
                } else {
                    typePool[typeOf<VideoCollectBean.Collect>()] = { R.layout.video_collect_item }
                }
                onClick(R.id.item, CollectItemClickListener(this, this@CollectActivity))
                onChecked(SelectionChangeHandler(this, this@apply, this@CollectActivity))
                onToggle(EditModeChangeHandler(this, this@apply, this@CollectActivity))
            }
        }
    }

    override fun initData() {
        mBinding.refreshCollect.onRefresh {
            // The load runs in a coroutine started with the Net library's scope, and refresh()
            // below starts the first load without waiting for a pull.
            scope { CollectListLoader(this@onRefresh, this@CollectActivity).load(this) }
        }.refresh()
    }

    inner class ButtonHandler {
        // 1: log in, 2: select or deselect all, 3: delete the selected items
        fun onAction(action: Int) {
            val binding = mBinding
            when (action) {
                1 -> startActivity(
                    Intent(
                        this@CollectActivity,
                        LoginActivity::class.java
                    ), ActivityOptions.makeSceneTransitionAnimation(this@CollectActivity).toBundle()
                )

                2 -> {
                    val selAll = resources.getString(R.string.video_sel_all)
                    // The button's label decides the direction: if it reads the select-all string
                    // every item is checked, otherwise every item is unchecked.
                    if (binding.collectSel.text == selAll) binding.collectRecycler.bindingAdapter.checkedAll()
                    else binding.collectRecycler.bindingAdapter.checkedAll(false)
                }

                3 -> {
                    binding.collectRecycler.bindingAdapter.apply {
                        // With nothing checked, only a toast is shown and no request is sent.
                        if (checkedCount == 0) {
                            ToastUtils.show("亲~,请先选择要删除的收藏哦")
                        } else {
                            bubbleDialog.show()
                            // Cleared first so that ids from an earlier delete do not remove extra
                            // items when the observer runs.
                            vidList.clear()
                            getCheckedModels<VideoCollectBean.Collect>().forEach {
                                vidList.add(it.ulog_rid.toString())
                            }
                            // Edit mode is left right away, before the delete result arrives.
                            toggle()
                            // finally dismisses the bubble once the request ends, whether it
                            // succeeded or failed; the observer may dismiss it as well.
                            mineViewModel.delCollect(AppData.userInfo.uid, vidList).finally { bubbleDialog.dismiss() }
                        }
                    }
                }
            }
        }
    }
}
