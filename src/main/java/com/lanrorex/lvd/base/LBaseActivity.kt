package com.lanrorex.lvd.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

import com.gyf.immersionbar.ImmersionBar
import com.welvivio.core.base.BaseActivity

/** The app's screens: a binding layout, a title view below the status bar, screens opened with a bundle. */
abstract class LBaseActivity<B : ViewDataBinding>(@LayoutRes layoutId: Int) : BaseActivity<B>(layoutId) {

    /** Puts [view] below the status bar, with dark status bar icons. */
    fun setTitleView(view: View) {
        ImmersionBar.with(this).titleBar(view).statusBarDarkFont(true).init()
    }

    inline fun <reified A : Activity> startActivity(bundle: Bundle) {
        startActivity(Intent(this, A::class.java).putExtras(bundle))
    }
}
