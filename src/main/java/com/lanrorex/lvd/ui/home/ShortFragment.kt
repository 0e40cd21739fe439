/*
 * A lazily bound page on the fragment_short layout whose binding step hands off to getVideo.
 */
package com.lanrorex.lvd.ui.home

import com.welvivio.core.base.LazyBaseFragment
import com.lanrorex.lvd.databinding.FragmentShortBinding
import com.rnvgnqca.chj.R

class ShortFragment :
    LazyBaseFragment<FragmentShortBinding>(R.layout.fragment_short) {
    override fun initBind() {
        getVideo()
    }

    private fun getVideo() {

    }
}
