/*
 * Hosts two tabs, a list of scanned text files and a browser of device storage, and reads data
 * from a LocalViewModel. The activity keeps the latest bean for each tab and binds the one that
 * matches the selected page (selPos) to its own layout, so the shared select-all and add-to-shelf
 * controls act on the visible tab. Back presses on the storage tab go to the view model while
 * pressBack is set, so the storage fragment climbs one directory instead of the screen closing.
 */
package com.lanrorex.lvd.ui.novel.local

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.rnvgnqca.chj.R
import com.google.android.material.tabs.TabLayoutMediator
import com.welvivio.core.base.LFragmentAdapter
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.bean.novel.LocalBean
import com.lanrorex.lvd.databinding.ActivityLocalBinding
import titlebar.BarListener
import toast.ToastUtils
import viewmodel.getActivityViewModel

class LocalActivity : LBaseActivity<ActivityLocalBinding>(R.layout.activity_local) {

    val localViewModel by lazy { getActivityViewModel(LocalViewModel::class.java) }
    private val mindFragment by lazy { MindFragment() }
    private val systemFragment by lazy { SystemFragment() }
    private val fragmentAdapter by lazy { LFragmentAdapter(this) }
    /**
     * Latest bean per tab, kept so a page switch can rebind at once without waiting for a new
     * emission; both start empty.
     */
    var scanLocalBean = LocalBean()
    var systemLocalBean = LocalBean()
    /**
     * Index of the visible page, where 0 is the scan list and 1 the storage browser; it picks the
     * bean for binding, clicks and back handling.
     */
    var selPos = 0

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.click = ClickHandler()
        setTitleView(mBinding.titleBar)
        mBinding.titleBar.setOnTitleBarListener(object : BarListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onTitleClick() {}

            override fun onRightClick() {}
        })
        // Insertion order fixes the page indices that selPos checks everywhere rely on.
        val fragmentList = arrayListOf<Fragment>()
        fragmentList.add(mindFragment)
        fragmentList.add(systemFragment)
        fragmentAdapter.setFragmentList(fragmentList)
        // Titles are looked up by the same position as fragmentList, so the two lists must stay in
        // the same order.
        val tabList = arrayListOf<String>()
        tabList.add(resources.getString(R.string.mind))
        tabList.add(resources.getString(R.string.system))
        mBinding.localPager.adapter = fragmentAdapter
        TabLayoutMediator(mBinding.localTab, mBinding.localPager) { tab, position ->
            tab.text = tabList[position]
        }.attach()
    }


    override fun initListener() {
        // Each observer caches its tab's bean and binds it only while that tab shows;
        // onPageSelected rebinds the visible one.
        localViewModel.scanLocalBean.observe(this) {
            scanLocalBean = it
            if (selPos == 0) mBinding.bean = it
        }
        localViewModel.sysLocalBean.observe(this) {
            systemLocalBean = it
            if (selPos == 1) mBinding.bean = it
        }
        mBinding.localPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selPos = position
                when(position) {
                    0 -> mBinding.bean = scanLocalBean
                    1 -> mBinding.bean = systemLocalBean
                }
            }
        })
    }


    inner class ClickHandler {
        /** 0 checks all of the tab or none, 1 puts the checked files on the shelf. */
        fun onAction(action: Int) {
            val bean = if (selPos == 0) scanLocalBean else systemLocalBean
            when (action) {
                0 -> {
                    // True when any eligible entry (not local, not a directory) is still
                    // unchecked, so the button checks all of them; it clears them once every
                    // eligible entry is checked. For example, 3 eligible entries with 2 checked
                    // give true.
                    val all = bean.list.any { !it.fileCheck && !it.isLocal && !it.isDir }
                    if (selPos == 0) localViewModel.selCtrl(all) else localViewModel.selSysCtrl(all)
                }
                // Nothing happens with no selection; selPos tells addShelf which tab the bean came
                // from.
                1 -> if (bean.selCount > 0) {
                    localViewModel.addShelf(bean, selPos)
                    ToastUtils.show("已加入书架")
                }
            }
        }
    }

    override fun onBackPressed() {
        // Only the storage tab intercepts back, and only while pressBack is set; otherwise the
        // activity finishes as usual.
        if(localViewModel.pressBack && selPos == 1) {
            localViewModel.setBackPress(1)
        } else {
            super.onBackPressed()
        }
    }

}
