package com.lanrorex.lvd.ui

import android.os.Bundle

import com.app.main.R
import com.lanrorex.lvd.databinding.ActivityMainBinding
import com.welvivio.core.base.BaseActivity

/** The main shell: the page area above the bottom tabs. The tab pages join it as they are built. */
class MainActivity : BaseActivity<ActivityMainBinding>(R.layout.activity_main) {

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.rgMain.check(R.id.rb_home)
    }
}
