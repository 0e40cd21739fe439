package com.welvivio.core.base

import android.view.View

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

import com.gyf.immersionbar.ImmersionBar

/** A fragment that binds and loads when it is first shown, not when its page is created. */
abstract class LazyBaseFragment<B : ViewDataBinding>(@LayoutRes layoutId: Int) : BaseFragment<B>(layoutId) {
    private var loaded = false

    override fun onViewCreated(view: View, savedInstanceState: android.os.Bundle?) {
        loaded = false
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            initBind()
            initData()
            initListener()
            observeData()
        }
    }

    open fun observeData() {}

    /** Puts [view] below the status bar, with dark status bar icons when [darkFont]. */
    fun setTitleView(view: View, darkFont: Boolean) {
        ImmersionBar.with(this).titleBar(view).statusBarDarkFont(darkFont).init()
    }

    /** Gives [view] the height of the status bar, with dark status bar icons when [darkFont]. */
    fun setStatusView(view: View, darkFont: Boolean) {
        ImmersionBar.with(this).statusBarView(view).statusBarDarkFont(darkFont).init()
    }
}
