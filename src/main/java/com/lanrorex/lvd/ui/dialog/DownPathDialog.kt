/*
 * A dialog fragment for browsing folders and confirming one as the download root. initData asks
 * LocalViewModel for the listing of downPath, and observeData puts each result into both `list`
 * and the recycler. Row clicks are handed to DownPathFileClick together with this dialog. The back
 * key restores earlier levels from mFileStack. Saving asks for confirmation and then passes the
 * current downPath to callback.
 */
package com.lanrorex.lvd.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welvivio.core.base.LBaseDialogFragment
import com.lanrorex.lvd.bean.novel.FileTxtBean
import com.lanrorex.lvd.databinding.DownPathDialogBinding
import com.lanrorex.lvd.ui.novel.local.LocalViewModel
import com.rnvgnqca.chj.R
import stack.FileStack
import app.binding.ViewModelUtils
import java.io.File

/**
 * 选择下载路径弹窗
 */
class DownPathDialog(
   private val name :String = "",
   var downPath:String = "",
    val callback: (String) -> Unit = {},

): LBaseDialogFragment<DownPathDialogBinding>(R.layout.down_path_dialog) {

    inner class ClickHandler{
        /**
         * @param position 0 为取消，1 为保存
         */
        fun onOptionSelected(position: Int){
            // Position 0 closes the dialog. Position 1 shows the current downPath for
            // confirmation, and callback runs only on the positive button. This code does not
            // dismiss the picker after confirming. Any other value does nothing.
            when(position){
                0 -> dismiss()
                1 -> {
                    MaterialAlertDialogBuilder(requireActivity())
                        .setTitle("确定选择以下文件夹作为下载的根目录吗？")
                        .setMessage(downPath)
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定") { _, _ -> callback(downPath)}
                        .show()
                }
            }

        }
    }

    // Lazy, so the view model is looked up on first use, which is initData or observeData.
    val localViewModel by lazy {
        ViewModelUtils.getFragmentViewModel(
            this,
            LocalViewModel::class.java
        )
    }

    val mFileStack by lazy {
        FileStack()
    }

    // Holds the models currently shown. It is replaced by every listing from observeData and by
    // every back step.
    var list: List<FileTxtBean> = mutableListOf()

    companion object {
        val TAG = DownPathDialog::class.simpleName
    }

    // Only the starting listing is requested here. The result arrives through sysLocalBean in
    // observeData.
    override fun initData() {
        localViewModel.getFileList(File(downPath), true)
    }

    override fun initListener() {
        // Back, on the key's release, pops the parent directory saved on mFileStack and restores
        // its path, list and scroll. It returns true only when an entry was popped, so at the
        // first level the dialog's own back handling runs.
        dialog?.setOnKeyListener { _: DialogInterface, keyCode: Int, event: KeyEvent ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // 取出栈顶保存的上一级目录
                val top = mFileStack.head
                val data: FileStack.FileStackEntry?
                if (top == null) {
                    data = null
                } else {
                    data = top.value
                    // Unlinking the top node shrinks the stack by one entry per back press.
                    mFileStack.head = top.next
                }
                if (data != null) {
                    val listRec = mBinding.sysRecycler
                    // A saved entry without rootName becomes an empty path.
                    downPath = data.rootName ?: ""
                    mBinding.rootPath = downPath
                    list = data.list.orEmpty()
                    listRec.bindingAdapter.models = data.list
                    // scrollBy is relative to where the recycler already is, so the saved offset
                    // is added to the current position.
                    listRec.scrollBy(0, data.scrollOffset)
                }
                data != null
            } else {
                false
            }
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.apply {
            title = name
            rootPath = downPath
            click = ClickHandler()
            // Each FileTxtBean row uses down_path_item.
            sysRecycler.linear().setup {
                addType<FileTxtBean>(R.layout.down_path_item)
                onClick(R.id.item, DownPathFileClick(this@DownPathDialog))
            }

        }
    }

    override fun observeData() {
        // Each emission replaces the whole list. It does not merge with it.
        localViewModel.sysLocalBean.observe(viewLifecycleOwner) {
            list = it.list
            mBinding.sysRecycler.bindingAdapter.models = list
        }
    }

    override fun onStart() {
        super.onStart()
        val dm = resources.displayMetrics
        // The window is 80% of the screen width and 70% of its height. For example, 1080x2340 px
        // gives 864x1638.
        dialog?.window?.setLayout((dm.widthPixels * 0.8).toInt(), (dm.heightPixels * 0.7).toInt())
    }
}
