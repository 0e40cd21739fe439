/*
 * Handles a click on an entry in DownPathDialog. When the entry has a file, the dialog's current
 * list, path and scroll offset are pushed onto its FileStack. The dialog then switches its path to
 * that file and asks the view model to load it. Entries whose mFile is null are ignored.
 */
package com.lanrorex.lvd.ui.dialog

import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.novel.FileTxtBean
import stack.FileStack

class DownPathFileClick(
    private val dialog: DownPathDialog
) : (BindingAdapter.BindingViewHolder, Number) -> Unit {

    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Number) {
        val item = holder.getModel<FileTxtBean>()
        item.mFile?.let {
            // Remember the current directory so that going back can restore it
            val fileStackEntry = FileStack.FileStackEntry()
            fileStackEntry.list = dialog.list
            fileStackEntry.rootName = dialog.downPath
            fileStackEntry.scrollOffset = dialog.mBinding.sysRecycler.computeVerticalScrollOffset()
            val fileStack = dialog.mFileStack
            // The new node becomes the head, so the stack is last-in first-out and the most recent
            // directory comes back first.
            val node = FileStack.Node()
            node.value = fileStackEntry
            node.next = fileStack.head
            fileStack.head = node
            dialog.localViewModel.pressBack = true
            dialog.downPath = it.absolutePath
            dialog.mBinding.rootPath = dialog.downPath
            dialog.localViewModel.getFileList(it)
        }
    }
}
