/*
 * Browses device storage from the external storage root, listing entries from sysLocalBean.
 * Opening a directory pushes the current list, path and scroll offset onto a hand-linked FileStack
 * before requesting the child listing. backPress, reached from the up button or from the activity
 * through localBack, pops that entry, restores the list through sysReset and scrolls back.
 * pressBack tracks whether a pop should still happen, so the activity knows when back should close
 * the screen instead.
 */
package com.lanrorex.lvd.ui.novel.local

import android.os.Environment
import com.rnvgnqca.chj.R
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.welvivio.core.base.LBaseFragment
import com.lanrorex.lvd.bean.novel.FileTxtBean
import com.lanrorex.lvd.databinding.FragmentSystemBinding
import stack.FileStack
import java.io.File
import viewmodel.getFragmentActivityViewModel

class SystemFragment: LBaseFragment<FragmentSystemBinding>(R.layout.fragment_system) {
    val localViewModel by lazy { getFragmentActivityViewModel(LocalViewModel::class.java) }
    /**
     * Starting directory; backPress compares against its path to decide when the top level is
     * reached again.
     */
    private var mRootFile = Environment.getExternalStorageDirectory()
    val mFileStack by lazy { FileStack() }
    /**
     * Pending scroll distance, applied by the next sysLocalBean emission and then reset.
     */
    var mScrollOffset = 0
    /**
     * Current listing, saved into stack entries and handed to setSysFileCheck.
     */
    var list: List<FileTxtBean> = ArrayList()
    override fun initData() {
        localViewModel.getFileList(mRootFile)

    }

    override fun initListener() {
        localViewModel.sysLocalBean.observe(viewLifecycleOwner) {
            list = it.list
            mBinding.sysRecycler.bindingAdapter.models = list
            // Applies the offset restored by backPress once; it is 0 after entering a sub-directory.
            mBinding.sysRecycler.scrollBy(0, mScrollOffset)
            mScrollOffset = 0
        }
        // Back presses forwarded by the activity pop one directory level; each is taken once, so a
        // new view's observer does not replay the last one.
        localViewModel.localBack.observe(viewLifecycleOwner) {
            if (it != null) {
                localViewModel.localBack.value = null
                backPress()
            }
        }
    }

    fun backPress() {
        // Pop the previously visited directory from the stack
        val head = mFileStack.head
        val poppedEntry: FileStack.FileStackEntry?
        if (head == null) {
            poppedEntry = null
        } else {
            poppedEntry = head.value
            // Unlinks the head node; on an empty stack nothing below runs and the screen stays as
            // it is.
            mFileStack.head = head.next
        }
        poppedEntry?.let {
            mBinding.rootName = it.rootName
            mScrollOffset = it.scrollOffset
            // Restores the saved list rather than listing the directory again, so the observer
            // applies mScrollOffset when it arrives.
            localViewModel.sysReset(it.list)
            it.rootName?.let { rootName ->
                localViewModel.pressBack = rootName != mRootFile.absolutePath
                localViewModel.mFile = File(rootName)
            }
        }
    }

    override fun initBind() {
        mBinding.upClick = UpClickHandler()
        mBinding.rootName = mRootFile.toString()
        mBinding.sysRecycler.linear().setup {
            addType<FileTxtBean>(R.layout.item_system_txt)
            onClick(R.id.item) {
                val bean = getModel<FileTxtBean>()
                bean.mFile?.let {
                    if (it.isDirectory) {
                        // Remember the current directory state before entering the sub-directory
                        val entry = FileStack.FileStackEntry()
                        entry.list = list
                        entry.rootName = mBinding.rootName
                        // Pixel offset saved so a later pop can scroll back to the same place.
                        entry.scrollOffset = mBinding.sysRecycler.computeVerticalScrollOffset()
                        // Cleared so the child listing opens at the top rather than at a stale
                        // offset.
                        mScrollOffset = 0
                        val node = FileStack.Node()
                        node.value = entry
                        node.next = mFileStack.head
                        mFileStack.head = node
                        // The stack now holds at least one entry, so back must pop it instead of
                        // closing.
                        localViewModel.pressBack = true
                        mBinding.rootName = it.absolutePath
                        localViewModel.getFileList(it)
                    } else {
                        if (!bean.isLocal) {
                            // Plain files that are not local toggle their check, identified by the
                            // current list and the row position.
                            localViewModel.setSysFileCheck(list, modelPosition, !bean.fileCheck)
                        }
                    }
                }

            }
        }
    }


    inner class UpClickHandler {
        fun onUp() = backPress()
    }
}
