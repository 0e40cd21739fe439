package com.lanrorex.lvd.base

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.annotation.LayoutRes
import androidx.databinding.ViewDataBinding

import com.welvivio.core.base.BaseActivity

/** The app's screens, on the core library's BaseActivity; screens opened with a bundle. */
abstract class LBaseActivity<B : ViewDataBinding>(@LayoutRes layoutId: Int) : BaseActivity<B>(layoutId) {

    inline fun <reified A : Activity> startActivity(bundle: Bundle) {
        startActivity(Intent(this, A::class.java).putExtras(bundle))
    }
}
