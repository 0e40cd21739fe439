/*
 * Builds the home screen, where a scrolling tab strip is linked to a ViewPager2 whose pages come
 * from a child-fragment adapter, with one tab per entry of typeList. initBind sets up the tabs and
 * their indicator, and initData wires pull-to-refresh, shows the loading state and, when a video
 * record exists, shows a banner with a ten-second countdown. initListener changes the search hint
 * and shelf label on each page change. ClickHandler and the companion helpers open other
 * activities, picking the target from the type_name of the page that is currently shown. typeList
 * is shared by all of these, so entry i must describe pager page i.
 */
package com.lanrorex.lvd.ui.home

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.drake.net.time.Interval
import com.drake.net.utils.scope
import com.drake.net.utils.withIO
import com.drake.serialize.intent.putExtras
import com.welvivio.core.base.LFragmentChildAdapter
import com.welvivio.core.base.LazyBaseFragment
import com.welvivio.core.weight.kdtablelayout.DimenUtils
import com.welvivio.core.weight.kdtablelayout.KDRectIndicator
import com.welvivio.core.weight.kdtablelayout.KDTabAdapter
import com.welvivio.core.weight.kdtablelayout.KDTabIndicator
import com.welvivio.core.weight.kdtablelayout.KDTabLayout
import com.welvivio.core.weight.kdtablelayout.widget.KDTab
import com.welvivio.core.weight.kdtablelayout.widget.tab.KDColorMorphingTextTab
import com.lanrorex.lvd.bean.Type
import com.lanrorex.lvd.databinding.FragmentHomeBinding
import com.lanrorex.lvd.ui.classify.ClassifyActivity
import com.lanrorex.lvd.ui.comic.ComicRecordActivity
import com.lanrorex.lvd.ui.comic.SearchComicActivity
import com.lanrorex.lvd.ui.mine.download.DownActivity
import com.lanrorex.lvd.ui.mine.record.VideoRecordActivity
import com.lanrorex.lvd.ui.novel.NovelActivity
import com.lanrorex.lvd.ui.novel.SearchNovelActivity
import com.lanrorex.lvd.ui.search.SearchActivity
import com.rnvgnqca.chj.R
import brilazo.RecordClickListener
import brilazo.TabClickListener
import store.SearchHistoryStore
import app.binding.ViewStyler.setThrottledClickListener
import java.util.concurrent.TimeUnit

class HomeFragment : LazyBaseFragment<FragmentHomeBinding>(R.layout.fragment_home) {

    /**
     * Built on first use in initBind and then set as homePager's adapter, so the pager and the
     * tabs read from the same adapter instance.
     */
    internal val fragmentAdapter: LFragmentChildAdapter by lazy {
        LFragmentChildAdapter(this@HomeFragment)
    }
    val fragmentList = ArrayList<Fragment>()

    /**
     * Tab count, tab labels, page-change text and click targets all index this list by pager
     * position, so its order must match the pages.
     */
    var typeList = arrayListOf<Type>()
    /**
     * Ticks once per second toward 10, and the banner shows 10 minus the value passed to
     * subscribe, so a value of 3 shows "7S".
     */
    val recordTimer: Interval by lazy {
        Interval(10, 1, TimeUnit.SECONDS)
    }

    override fun initBind() {
        val binding = mBinding
        val fragment = this@HomeFragment
        binding.click = ClickHandler()
        binding.tabHome.apply {
            setTabMode(KDTabLayout.TAB_MODE_SCROLL)
            setContentAdapter(object : KDTabAdapter() {
                // Read each time the tab strip asks, so an empty typeList gives no tabs.
                override fun getTabCount(): Int = typeList.size
                override fun createIndicator(): KDTabIndicator {
                    // startColor and endColor are the same colour, so the bar keeps one colour
                    // while it slides between tabs.
                    return KDRectIndicator(binding.tabHome).apply {
                        indicatorHeight = 4f
                        marginBottom = DimenUtils.dp(context, 1f)
                        startColor = ContextCompat.getColor(fragment.requireContext(), R.color.them_blue)
                        endColor = ContextCompat.getColor(fragment.requireContext(), R.color.them_blue)
                        cornerRadius = 2f
                        mode = KDRectIndicator.MODE_EXACT
                        indicatorWidth = 13f
                        startInterpolator = AccelerateInterpolator()
                        endInterpolator = DecelerateInterpolator(2.0f)
                    }
                }
                override fun createTab(index: Int): KDTab {
                    // index comes from getTabCount, so it stays within typeList as long as the
                    // list does not shrink while tabs are being built.
                    return KDColorMorphingTextTab(fragment.requireContext(), typeList[index].type_name).apply {
                        horizontalPadding = 12f
                        isSelectedBold = true
                        selectedTextSize = 18f
                        normalTextSize = 14f
                        isResizeWithFontSize = true
                        selectedTextColor = ContextCompat.getColor(fragment.requireContext(), R.color.them_blue)
                        normalTextColor = ContextCompat.getColor(fragment.requireContext(), R.color.textColor)
                        // Each tab gets its own index, so a click is tied to that tab's position.
                        setOnClickListener(TabClickListener(binding,index))
                    }
                }
            })
        }
        binding.homePager.apply {
            adapter = fragmentAdapter
        }
        // Called after the pager has its adapter, so the tab strip links to a pager that already
        // has pages.
        binding.tabHome.setViewPager2(binding.homePager)
    }

    @SuppressLint("SetTextI18n")
    override fun initData() {
        val binding = mBinding
        val fragment = this@HomeFragment
        // Each refresh gesture calls refreshHome again inside a new scope, with this fragment and
        // the current binding.
        binding.stateHome.onRefresh {
            scope {
                refreshHome(fragment,binding)
            }
        }
        // Loading is shown before the history query starts. The history query does not clear it.
        binding.stateHome.showLoading()
        scope {
            // The store read runs on the IO dispatcher, and the code after it runs back in the
            // scope, where the views are updated.
            val his = withIO { SearchHistoryStore.queryVideoRecords() }
            if (his.isNotEmpty()) {
                // Only the first stored record is shown, even when there are several.
                val bean = his.first()
                val currentBinding = mBinding
                currentBinding.bean = bean
                fragment.recordTimer.subscribe { millis -> currentBinding.tvTime.text = "${10 -millis}S" }
                // When the countdown ends, the banner is hidden.
                fragment.recordTimer.finish { currentBinding.llReal.visibility = View.GONE }
                // Throttled, so rapid repeat taps on the banner do not start the record screen
                // more than once.
                setThrottledClickListener(RecordClickListener(fragment, bean), currentBinding.llReal)
                currentBinding.llReal.visibility = View.VISIBLE
                // Started last, after the bean, the click target and the visibility are set, so
                // the countdown runs only while the banner is shown, and stops with the view.
                fragment.recordTimer.life(viewLifecycleOwner).start()
            }
        }
    }

    override fun initListener() {
        val binding = mBinding
        val fragment = this@HomeFragment
        setThrottledClickListener(View.OnClickListener { onHistoryClick(fragment, it) }, binding.tvHistory)
        setThrottledClickListener(View.OnClickListener { onDownloadClick(fragment, it) }, binding.tvDownload)
        // typeList[position] is read without a bounds check, so the pager must never have more
        // pages than typeList has entries.
        binding.homePager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                val name = typeList[position].type_name
                val currentBinding = mBinding
                // Set to 1 on every page change, whatever the page is.
                currentBinding.type = 1
                // Only the two fixed names get their own hint and the shelf label. For any other
                // page, tvTip gets the generic hint and tvShelf keeps its last text.
                if (name == "漫画") {
                    currentBinding.tvTip.text = "漫画名称"
                    currentBinding.tvShelf.text = "书架"
                }else if (name == "小说") {
                    currentBinding.tvTip.text = "小说名称"
                    currentBinding.tvShelf.text = "书架"
                }else{
                    currentBinding.tvTip.text = "请输入关键字"
                }
            }
        })
    }

    /**
     * The status view is set again on every resume, inside a scope tied to this fragment.
     */
    override fun onResume() {
        super.onResume()
        scope {
            val currentBinding = mBinding
            setStatusView(currentBinding.statue.statusView, true)
        }
    }

    /**
     * Assigned to binding.click in initBind. Action codes other than 0, 2 and 3 fall through the
     * when and do nothing.
     */
    inner class ClickHandler {

        /**
         * 统一处理所有点击事件
         * @param action 0:搜索, 2:书架, 3:分类
         */
        fun dispatchAction(action: Int) {
            when (action) {
                0 -> {
                    val fragment = this@HomeFragment
                    val currentBinding = mBinding

                    // getOrNull means an empty or short typeList falls through to the general
                    // SearchActivity instead of throwing.
                    if (typeList.getOrNull(currentBinding.homePager.currentItem)?.type_name == "漫画") {
                        fragment.startActivity(fragment.context?.let { context -> Intent(context, SearchComicActivity::class.java) } ?: Intent())
                    } else if (typeList.getOrNull(currentBinding.homePager.currentItem)?.type_name == "小说") {
                        fragment.startActivity(fragment.context?.let { context -> Intent(context, SearchNovelActivity::class.java) } ?: Intent())
                    } else {
                        fragment.startActivity(fragment.context?.let { context -> Intent(context, SearchActivity::class.java) } ?: Intent())
                    }
                }

                // Only the two fixed names open a shelf screen. Any other page ignores the action.
                2 -> {
                    val fragment = this@HomeFragment
                    val currentBinding = mBinding

                    if (typeList.getOrNull(currentBinding.homePager.currentItem)?.type_name == "漫画") {
                        fragment.startActivity(fragment.context?.let { context -> Intent(context, ComicRecordActivity::class.java) } ?: Intent())
                    } else if (typeList.getOrNull(currentBinding.homePager.currentItem)?.type_name == "小说") {
                        fragment.startActivity(fragment.context?.let { context -> Intent(context, NovelActivity::class.java) } ?: Intent())
                    }
                }

                3 -> {
                    val fragment = this@HomeFragment
                    val currentBinding = mBinding
                    val currentPosition = currentBinding.homePager.currentItem
                    val typeSize = typeList.size

                    // The bounds check makes the action do nothing when the current position is
                    // not in typeList. For example, with 3 types and position 3, no screen opens.
                    if (typeSize > currentPosition) {
                        val mTypeBean = typeList[currentPosition]
                        // ClassifyActivity receives the selected type's id and name as the extras
                        // "typeId" and "name".
                        fragment.startActivity(fragment.context?.let { context ->
                            Intent(context, ClassifyActivity::class.java).putExtras(
                                "typeId" to mTypeBean.type_id,
                                "name" to mTypeBean.type_name
                            )
                        } ?: Intent())
                    }
                }
            }
        }
    }

    companion object {
        /**
         * The fragment is passed in explicitly, so these helpers can be handed to click listeners
         * from initListener.
         */
        @JvmStatic
        fun onHistoryClick(fragment: HomeFragment, view: View) =
            fragment.startActivity(fragment.context?.let { context -> Intent(context, VideoRecordActivity::class.java) } ?: Intent())

        /**
         * Opens DownActivity using the fragment's context when it has one.
         */
        @JvmStatic
        fun onDownloadClick(fragment: HomeFragment, view: View) =
            fragment.startActivity(fragment.context?.let { context -> Intent(context, DownActivity::class.java) } ?: Intent())
    }
}
