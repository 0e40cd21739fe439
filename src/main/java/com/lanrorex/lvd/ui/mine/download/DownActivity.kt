/*
 * Shows downloaded videos in a grid with a storage-capacity line, a selection mode for bulk
 * deletion and a picker for the download folder. initView measures free space and hands the
 * adapter's long-click, check, toggle and click behaviour to separate handler objects. initData
 * loads records from SearchHistoryStore on each page refresh and listens on LiveEventBus for
 * single-record changes. initListener wires select-all, delete and the path dialogs. The adapter's
 * toggle mode is shared state: the left title button leaves it, the right one flips it, and delete
 * leaves it before removing records.
 */
package com.lanrorex.lvd.ui.mine.download

import android.os.Bundle
import android.os.Environment
import android.os.StatFs
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import core.AppContext
import util.ClickUtils
import com.rnvgnqca.chj.R
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.net.utils.scope
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.bean.DBDownLoadBean
import com.lanrorex.lvd.bean.DBSource
import com.lanrorex.lvd.databinding.ActivityDownBinding
import com.lanrorex.lvd.ui.dialog.DownPathDialog
import com.lanrorex.lvd.ui.dialog.SelectPathDialog
import store.SearchHistoryStore
import download.DownloadTaskManager
import toast.ToastUtils
import util.FormatUtils

/**
 * 下载相关界面
 */
class DownActivity : LBaseActivity<ActivityDownBinding>(R.layout.activity_down) {

    /**
     * Loaded on first access and then reused; the paired out animation follows the same rule.
     */
    val mBottomInAnim: Animation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.slide_bottom_in)
    }

    val mBottomOutAnim: Animation by lazy {
        AnimationUtils.loadAnimation(this, R.anim.slide_bottom_out)
    }

    override fun initView(savedInstanceState: Bundle?) {
        val binding = mBinding

        // 更新空间容量状态
        var totalSize = "未知大小"
        // Any exception from the storage query keeps the fallback label, so the page still opens
        // with an unknown size.
        try {
            val sdStatus = Environment.getExternalStorageState()
            if (Environment.MEDIA_MOUNTED == sdStatus) { //检测sd是否可用
                val path = AppContext.getContext().externalCacheDir.toString() //取得sd卡缓存路径
                val stat = StatFs(path) //调用系统的工具类StatFs来对sd卡进行管理
                val blockSize = stat.blockSizeLong //获得每一个block的大小
                val blockCount = stat.blockCountLong //获得block的个数
                val availableBlocks = stat.availableBlocksLong //获得可用block的个数

                // Byte counts are block count times block size in Long, e.g. 1,000,000 blocks of
                // 4,096 bytes give 4,096,000,000 bytes before formatting.
                val totalSizeStr = FormatUtils.formatSize(blockCount * blockSize)
                val availableSizeStr = FormatUtils.formatSize(availableBlocks * blockSize)
                totalSize = "手机储存：总空间$totalSizeStr/剩余$availableSizeStr"
            }
        } catch (e: Exception) {
        }

        binding.size = totalSize

        setTitleView(binding.titleBar)
        binding.titleBar.rightView.text = getString(R.string.video_edit)
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) {
                // 退出选择模式，否则关闭页面
                val adapter = binding.rvDown.bindingAdapter
                // Back first leaves selection mode and only closes the page when no selection is
                // active.
                if (adapter.toggleMode) {
                    adapter.toggle()
                } else {
                    finish()
                }
            }

            override fun onRightClick(titleBar: TitleBar) {
                val adapter = binding.rvDown.bindingAdapter
                adapter.toggle()
            }

            override fun onTitleClick(titleBar: TitleBar) {

            }
        })

        binding.rvDown.grid().divider {
            setDivider(15, true)
            includeVisible = true
            orientation = DividerOrientation.GRID
        }.setup {
            // Each DBDownLoadBean row uses item_down; the handlers get the adapter, and some also
            // the binding and activity, so they can update views during check and toggle changes.
            addType<DBDownLoadBean>(R.layout.item_down)
            onLongClick(R.id.item, block = DownLongClickHandler(this))
            onChecked(DownCheckedHandler(this, binding, this@DownActivity))
            onToggle(DownToggleHandler(this, binding, this@DownActivity))
            R.id.item.onClick(DownClickHandler(this, this@DownActivity))
        }
    }

    override fun initData() {
        mBinding.pageDown
            .onRefresh {
                // scope ties the store read to the page's lifecycle, and addData hands the result
                // to the page.
                scope {
                    addData(SearchHistoryStore.downloadList())
                }
            }
            .refresh()
        // The event carries a record id: if that record is on screen, only it is redrawn;
        // otherwise, such as for a record not yet listed, the whole list is reloaded from the
        // store.
        LiveEventBus.get<Long>(DownViewModel.KEY_DOWNLOAD).observe(this) { id ->
            val adapter = mBinding.rvDown.bindingAdapter
            adapter.models.orEmpty().filterIsInstance<DBDownLoadBean>().firstOrNull { it.id == id }?.notifyChange()
                ?: run { adapter.models = SearchHistoryStore.downloadList() }
        }
    }

    override fun initListener() {
        mBinding.apply {
            ClickUtils.setOnClick(View.OnClickListener {
                // 全选
                val selTxt = resources.getString(R.string.video_sel_all)
                val adapter = rvDown.bindingAdapter
                // The button's current text decides the direction: matching the select-all string
                // checks every row, any other text unchecks them all.
                if (collectSel.text == selTxt) {
                    adapter.checkedAll()
                } else {
                    adapter.checkedAll(false)
                }
            }, collectSel)
            ClickUtils.setOnClick(View.OnClickListener {
                // 删除
                val adapter = rvDown.bindingAdapter
                if (adapter.checkedCount == 0) {
                    ToastUtils.show("亲~,请先选择要删除的下载")
                } else {
                    // The checked records are read before toggle() leaves selection mode. Each
                    // record's DBSource entries are removed, then the records, then their download
                    // tasks, and the list is reloaded from the store.
                    val checkedModels = adapter.getCheckedModels<DBDownLoadBean>()
                    adapter.toggle()
                    for (bean in checkedModels) {
                        SearchHistoryStore.boxStore!!.boxFor(DBSource::class.java).remove(bean.dbSourceList)
                    }
                    SearchHistoryStore.downloadBox().remove(checkedModels)
                    DownloadTaskManager.removeDownloads(checkedModels)
                    rvDown.bindingAdapter.models = SearchHistoryStore.downloadList()
                }
            }, collectDel)
            // 存储位置
            ClickUtils.setOnClick({
                // SelectPathDialog returns a path and name that open DownPathDialog; only the
                // value it confirms becomes DownloadTaskManager.downPath.
                SelectPathDialog { path, name -> DownPathDialog(name, path) { DownloadTaskManager.downPath = it }.show(supportFragmentManager, DownPathDialog.TAG) }
                    .show(supportFragmentManager, SelectPathDialog.TAG)
            }, tvSize)
        }
    }
}
