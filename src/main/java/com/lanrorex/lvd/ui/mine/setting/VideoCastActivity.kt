/*
 * Shows a screen whose initView only registers the binding's title bar through setTitleView and
 * gives it a listener. The left button finishes the activity, while title and right clicks do
 * nothing.
 */
package com.lanrorex.lvd.ui.mine.setting

import android.os.Bundle
import com.welvivio.core.base.BaseActivity
import com.lanrorex.lvd.databinding.ActivityVideoCastBinding
import com.rnvgnqca.chj.R
import titlebar.BarListener as TitleBarListener

class VideoCastActivity : BaseActivity<ActivityVideoCastBinding>(R.layout.activity_video_cast) {


    override fun initView(savedInstanceState: Bundle?): Unit = with(mBinding) {
        setTitleView(titleBar)

        titleBar.setOnTitleBarListener(object : TitleBarListener {
            override fun onLeftClick() {
                finish()
            }

            override fun onTitleClick() {

            }

            override fun onRightClick() {

            }
        })
    }


}
