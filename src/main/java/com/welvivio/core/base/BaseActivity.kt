/*
 * Sets a data-binding layout as the content view and ties the binding to this activity's
 * lifecycle. Then runs four empty hooks in a fixed order for subclasses to fill.
 */
package com.welvivio.core.base

import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.gyf.immersionbar.ImmersionBar

abstract class BaseActivity<B : ViewDataBinding>(@LayoutRes private val layoutId: Int) : AppCompatActivity() {

    lateinit var mBinding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, layoutId)
        // Lets LiveData used in binding expressions update the views while the activity is active.
        mBinding.setLifecycleOwner(this)
        // The hooks run after mBinding is assigned, so each of them can use it.
        initView(savedInstanceState)
        initData()
        initListener()
        observerData()
    }

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initData() {}

    open fun initListener() {}

    open fun observerData() {}

    fun requireActivity(): AppCompatActivity = this

    /** Puts [view] below the status bar. */
    fun setTitleView(view: View) {
        ImmersionBar.with(this).titleBar(view).init()
    }
}
