/*
 * Shows one game site's tags as a row of tabs and its games as a paged list. Picking a tab stores
 * its index and starts a refresh. At the first page, the refresh handler sets searchUrl to that
 * tag's URL before loadGameList runs with this fragment's state. The rule comes from the
 * arguments, and a tapped game opens through GameItemClickAction.
 */
package com.lanrorex.lvd.ui.game

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.children
import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.utils.scope
import com.drake.serialize.intent.bundle
import com.lanrorex.lvd.bean.GameBean
import com.lanrorex.lvd.bean.GameTagBean
import com.lanrorex.lvd.bean.RuleData
import com.lanrorex.lvd.databinding.FragmentGameBinding
import com.rnvgnqca.chj.R
import com.welvivio.core.base.LazyBaseFragment
import com.welvivio.core.weight.kdtablelayout.KDTabAdapter
import com.welvivio.core.weight.kdtablelayout.KDTabIndicator
import com.welvivio.core.weight.kdtablelayout.widget.KDTab
import com.welvivio.core.weight.kdtablelayout.widget.tab.KDColorClipTextTab

/** One game site of the rules: its tags, and its games page by page. */
class GameFragment : LazyBaseFragment<FragmentGameBinding>(R.layout.fragment_game) {
    /**
     * Falls back to an empty Rule when the arguments carry none.
     */
    val rule: RuleData.Rule by bundle(RuleData.Rule())
    /**
     * Public, like tagList, so code outside the class can read and set it.
     */
    var searchUrl = ""
    val tagList = mutableListOf<GameTagBean>()
    private var tagIndex = 0

    override fun initBind() {
        mBinding.tabChildGame.setContentAdapter(object : KDTabAdapter() {
            // The tabs are built from tagList, so the row has one tab per tag, and none while the
            // list is empty.
            override fun getTabCount(): Int = tagList.size

            override fun createIndicator(): KDTabIndicator? = null

            override fun createTab(position: Int): KDTab =
                KDColorClipTextTab(requireContext(), tagList[position].title).apply {
                    setHorizontalPadding(8f)
                    setSelectedTextColor(ContextCompat.getColor(requireContext(), R.color.picTopBgColor))
                    setNormalTextColor(ContextCompat.getColor(requireContext(), R.color.picTopBgColor2))
                    // Only the tapped tab stays selected among its siblings. For example, tapping
                    // the third tab sets tagIndex to 2, and the refresh that follows loads
                    // tagList[2].url.
                    setOnClickListener {
                        (parent as ViewGroup).children.forEach { tab -> tab.isSelected = tab === this }
                        tagIndex = position
                        mBinding.refreshGame.showLoading()
                    }
                }
        })
        mBinding.recyclerGame.linear().setup {
            addType<GameBean>(R.layout.item_game)
            // The cast expects this fragment to be hosted in GameActivity; any other host throws
            // ClassCastException.
            onClick(R.id.game_item, GameItemClickAction(this, requireActivity() as GameActivity))
        }
    }

    override fun initData() {
        mBinding.refreshGame.onRefresh {
            // A new first page starts again from the picked tag, not from the last next-page link.
            if (index == PageRefreshLayout.startIndex && tagList.isNotEmpty()) searchUrl = tagList[tagIndex].url
            scope { loadGameList(this@onRefresh, mBinding) }
        }.showLoading()
    }
}
