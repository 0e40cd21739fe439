package com.lanrorex.lvd.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.gyf.immersionbar.ImmersionBar

abstract class LBaseActivity<B : ViewDataBinding>(@LayoutRes private val layoutId: Int) : AppCompatActivity() {

    lateinit var mBinding: B

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, layoutId)
        mBinding.setLifecycleOwner(this)
        initView(savedInstanceState)
        initData()
        initListener()
    }

    open fun initView(savedInstanceState: Bundle?) {}

    open fun initData() {}

    open fun initListener() {}

    /** Puts [view] below the status bar. */
    fun setTitleView(view: View) {
        ImmersionBar.with(this).titleBar(view).statusBarDarkFont(true).init()
    }

    fun requireActivity(): AppCompatActivity = this

    inline fun <reified T : Activity> startActivity(bundle: Bundle) {
        startActivity(Intent(this, T::class.java).putExtras(bundle))
    }
}
