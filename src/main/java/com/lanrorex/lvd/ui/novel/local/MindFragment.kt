/*
 * Shows the scanned text-file list from scanLocalBean and lets the user toggle files to add to the
 * shelf. initData starts the scan, the observer replaces the adapter models on each emission, and
 * item clicks send the new check state back to the view model by position.
 */
package com.lanrorex.lvd.ui.novel.local

import com.rnvgnqca.chj.R
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.welvivio.core.base.LBaseFragment
import com.lanrorex.lvd.bean.novel.FileTxtBean
import com.lanrorex.lvd.databinding.FragmentMindBinding
import viewmodel.getFragmentActivityViewModel

class MindFragment: LBaseFragment<FragmentMindBinding>(R.layout.fragment_mind) {
    val localViewModel by lazy { getFragmentActivityViewModel(LocalViewModel::class.java) }
    override fun initData() {
        localViewModel.getTextList()
    }
    override fun initBind() {
        mBinding.txtRecycler.linear().setup {
            addType<FileTxtBean>(R.layout.item_mind_txt)
            onClick(R.id.item) {
                val bean = getModel<FileTxtBean>()
                // Entries already local cannot be checked, so clicks on them are ignored.
                if(!bean.isLocal) {
                    localViewModel.setFileCheck(modelPosition, !bean.fileCheck)
                }

            }
        }
    }
    override fun initListener() {
        localViewModel.scanLocalBean.observe(viewLifecycleOwner) {
            mBinding.txtRecycler.bindingAdapter.models = it.list
        }
    }
}
