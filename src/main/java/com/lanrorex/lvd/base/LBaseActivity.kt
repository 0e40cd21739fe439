package com.lanrorex.lvd.base

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

import com.welvivio.core.base.BaseActivity

/** The app's screens, on the core library's BaseActivity. */
abstract class LBaseActivity<B : ViewDataBinding>(@LayoutRes layoutId: Int) : BaseActivity<B>(layoutId)
