/*
 * Creates a web view in code, places it inside the fragment's content container and loads the
 * sponsor address from AppData into it, then wires up the title bar each time the fragment
 * resumes.
 */
package com.lanrorex.lvd.ui.share

import android.view.ViewGroup
import android.widget.FrameLayout
import com.welvivio.core.base.LazyBaseFragment
import com.lanrorex.lvd.databinding.FragmentSponsorBinding
import com.lanrorex.lvd.weight.GameWebView
import com.rnvgnqca.chj.R
import appdata.AppData

class SponsorFragment: LazyBaseFragment<FragmentSponsorBinding>(R.layout.fragment_sponsor) {

    private var gameWebView: GameWebView? = null

    override fun initBind() {
        gameWebView = GameWebView(requireActivity()).apply {
            webChromeClient = SponsorChromeClient(mBinding)
        }
        // Match-parent frame parameters make the web view fill the container it is added to on the
        // next line.
        gameWebView?.layoutParams =
            FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mBinding.webContent.addView(gameWebView)
        gameWebView?.loadUrl(AppData.sponsor)
    }

    override fun onResume() {
        super.onResume()
        setTitleView(mBinding.titleBar, true)
    }
}
