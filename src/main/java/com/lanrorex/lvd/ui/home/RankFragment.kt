/*
 * Builds the ranking screen: a scrollable tab strip over a ViewPager2, with one RankChildFragment
 * per category. initBind connects the tabs, pager and adapter while the category list is still
 * empty. initData then loads the categories inside a lifecycle-bound scope, filters them and adds
 * a leading entry. It creates a child fragment for each category, hands the list to the pager
 * adapter, and only then calls tabRank.init(). The tab adapter reads typeList directly for its
 * count and titles, so the list must be complete before init runs.
 */
package com.lanrorex.lvd.ui.home

import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.drake.net.Get
import com.drake.net.utils.scopeNetLife
import com.welvivio.core.base.LFragmentChildAdapter
import com.welvivio.core.base.LazyBaseFragment
import com.welvivio.core.weight.kdtablelayout.KDRectIndicator
import com.welvivio.core.weight.kdtablelayout.KDTabAdapter
import com.welvivio.core.weight.kdtablelayout.KDTabIndicator
import com.welvivio.core.weight.kdtablelayout.KDTabLayout
import com.welvivio.core.weight.kdtablelayout.widget.KDTab
import com.welvivio.core.weight.kdtablelayout.widget.tab.KDColorMorphingTextTab
import com.lanrorex.lvd.bean.HomeType
import com.lanrorex.lvd.bean.Type
import com.lanrorex.lvd.databinding.FragmentRankBinding
import com.rnvgnqca.chj.R
import api.ApiConfig
import kotlinx.coroutines.CoroutineScope
import network.setupRequest

class RankFragment : LazyBaseFragment<FragmentRankBinding>(R.layout.fragment_rank) {
    /**
     * Created on first access, which happens in initBind.
     */
    private val fragmentAdapter by lazy { LFragmentChildAdapter(this) }
    private val fragmentList = ArrayList<Fragment>()
    /**
     * Shared with RankTabContentAdapter: index i gives both the title of tab i and the argument of
     * fragment i.
     */
    var typeList = mutableListOf<Type>()

    override fun initBind() {
        val b = mBinding
        b.tabRank.setTabMode(KDTabLayout.TAB_MODE_SCROLL)
        b.tabRank.setContentAdapter(RankTabContentAdapter(b, this@RankFragment))
        b.pagerRank.adapter = fragmentAdapter
        b.tabRank.setViewPager2(b.pagerRank)
    }

    override fun initData() {
        // scopeNetLife ties the request to the fragment's lifecycle, so it is cancelled along with
        // it.
        scopeNetLife {
            val homeType = fetchHomeType()
            // Entries named "推荐" or "首页" are dropped before the synthetic first entry is added.
            typeList.addAll(homeType.types.filter {
                it.type_name != "推荐" && it.type_name != "首页"
            })
            // The prepended entry has id 0 and the title "全部", so it is always tab 0; for example,
            // a server list of [A, "推荐", B] becomes ["全部", A, B].
            typeList.add(0, Type(0, type_name = "全部"))
            for (type in typeList) {
                val fragment = RankChildFragment()
                // The key "type" must equal the name of RankChildFragment's type property, because
                // its delegate looks the argument up by property name.
                fragment.arguments =
                    bundleOf(
                        "type" to type
                    )
                fragmentList.add(fragment)
            }
            fragmentAdapter.setFragmentList(fragmentList)
            // Keeping every page offscreen means no child fragment is dropped while switching
            // tabs; with 5 categories, all 5 stay alive.
            mBinding.pagerRank.offscreenPageLimit = typeList.size
            // init builds the tabs from getTabCount and createTab, both of which read typeList, so
            // it must come after the list is filled.
            mBinding.tabRank.init()
        }
    }

    /**
     * Get is a CoroutineScope extension, so this function is one too; await suspends until the
     * response is parsed into HomeType, and an error there propagates out of initData's scope.
     */
    private suspend fun CoroutineScope.fetchHomeType(): HomeType {
        val type = ApiConfig.type

        return Get<HomeType>(type) { setupRequest(this) }.await()
    }

    class RankTabContentAdapter(
        private val binding: FragmentRankBinding, private val fragment: RankFragment
    ) : KDTabAdapter() {

        override fun createIndicator(): KDTabIndicator {
            return KDRectIndicator(binding.tabRank).apply {
                setIndicatorHeight(3f)
                endColor = ContextCompat.getColor(fragment.requireContext(), R.color.white)
                // Start and end colours are the same white, so the indicator keeps its colour
                // while moving and only its position animates, using the two interpolators.
                startColor = endColor
                setCornerRadius(1f)
                mode = KDRectIndicator.MODE_EXACT
                setIndicatorWidth(10f)
                startInterpolator = AccelerateInterpolator()
                endInterpolator = DecelerateInterpolator(2f)
            }
        }

        override fun createTab(position: Int): KDTab {
            // Both text colours are white, so a selected tab differs only by bold text and an 18
            // versus 16 text size.
            return KDColorMorphingTextTab(fragment.requireContext(), fragment.typeList[position].type_name).apply {
                setHorizontalPadding(16f)
                setSelectedBold(true)
                setSelectedTextSize(18f)
                setNormalTextSize(16f)
                setResizeWithFontSize(true)
                setSelectedTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(), R.color.white
                    )
                )
                setNormalTextColor(
                    ContextCompat.getColor(
                        fragment.requireContext(), R.color.white
                    )
                )
                // A tap jumps the pager to this tab's page; setViewPager2 keeps the tab strip in
                // step while paging.
                setOnClickListener { binding.pagerRank.currentItem = position }
            }
        }

        override fun getTabCount(): Int {
            // Read live, so the count matches typeList at the moment init is called.
            return fragment.typeList.size
        }
    }
}
