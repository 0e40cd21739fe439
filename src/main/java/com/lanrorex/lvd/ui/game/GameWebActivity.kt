/*
 * Shows one game's web page. The link and name come from the intent's extras and are empty when
 * absent; the name becomes the title and the link loads into the WebView once the view is set up.
 */
package com.lanrorex.lvd.ui.game

import android.os.Bundle
import com.drake.serialize.intent.bundle
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lanrorex.lvd.databinding.ActivityGameWebBinding
import com.rnvgnqca.chj.R
import com.welvivio.core.base.BaseActivity

/** The page of one game (extras link and name). */
class GameWebActivity : BaseActivity<ActivityGameWebBinding>(R.layout.activity_game_web) {
    private val link: String by bundle("")
    private val name: String by bundle("")

    override fun initView(savedInstanceState: Bundle?) {
        setTitleView(mBinding.barGame)
        mBinding.barGame.titleView.text = name
        mBinding.barGame.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) = finish()
        })
        mBinding.webGame.loadUrl(link)
    }

    override fun onDestroy() {
        // The WebView is torn down before the base class runs its own teardown.
        mBinding.webGame.destroy()
        super.onDestroy()
    }
}
