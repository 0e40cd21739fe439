/*
 * Shows a Monday-to-Sunday schedule as seven child pages in a ViewPager2 under a spread tab strip.
 * initBind builds the tab captions from getDatesOfWeek and creates one SchedulingChildFragment per
 * name in schedulingList. It then opens the pager on today's tab. Both lists are Monday-first with
 * seven entries, so tab i and page i name the same day.
 */
package com.lanrorex.lvd.ui.home

import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import extras.withArguments
import com.hjq.shape.view.ShapeTextView
import com.welvivio.core.base.LFragmentChildAdapter
import com.welvivio.core.base.LazyBaseFragment
import com.welvivio.core.weight.kdtablelayout.DimenUtils
import com.welvivio.core.weight.kdtablelayout.KDRectIndicator
import com.welvivio.core.weight.kdtablelayout.KDTabAdapter
import com.welvivio.core.weight.kdtablelayout.KDTabIndicator
import com.welvivio.core.weight.kdtablelayout.KDTabLayout
import com.welvivio.core.weight.kdtablelayout.widget.KDTab
import com.welvivio.core.weight.kdtablelayout.widget.tab.KDColorClipTextTab
import com.lanrorex.lvd.databinding.FragmentSchedulingBinding
import com.rnvgnqca.chj.R
import java.util.Calendar

class SchedulingFragment :
    LazyBaseFragment<FragmentSchedulingBinding>(R.layout.fragment_scheduling) {

    /**
     * Tab captions, filled once in initBind; its size sets the tab count.
     */
    private val tabList = mutableListOf<String>()
    private val fragmentList = mutableListOf<Fragment>()
    private val fragmentAdapter by lazy { LFragmentChildAdapter(this) }

    private val textList: MutableList<ShapeTextView> = mutableListOf()

    //获取一周七天的日期 返回日期列表
    private fun getDatesOfWeek(): List<String> {
        val calendar = Calendar.getInstance()
        // With Monday as the first day of the week, setting DAY_OF_WEEK to Monday moves the
        // calendar to this week's Monday, so the loop walks Monday through Sunday.
        calendar.firstDayOfWeek = Calendar.MONDAY
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY)

        val dates = mutableListOf<String>()

        //获取当前日期
        val currentDate = Calendar.getInstance()
        val arr = arrayOf("一", "二", "三", "四", "五", "六", "日")
        // On a Wednesday, for example, the result is 一, 二, 今, 四, 五, 六, 日. Only the day matching
        // both today's day-of-year and year becomes 今.
        for (i in 0 until 7) {
            //判断并修改显示格式
            if (calendar.get(Calendar.DAY_OF_YEAR) == currentDate.get(Calendar.DAY_OF_YEAR)
                && calendar.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR)
            ) {
                dates.add("今")
            } else {
                dates.add(arr[i])
            }
            //日历日加一
            calendar.add(Calendar.DATE, 1)
        }
        return dates
    }

    /**
     * Weekday names passed to each child page under the key weekday, in the same Monday-first
     * order as the tabs.
     */
    private val schedulingList = listOf("周一", "周二", "周三", "周四", "周五", "周六", "周日")

    override fun initBind() {
        mBinding.apply {


            // tabList is filled before setContentAdapter, whose getTabCount and createTab read it.
            tabList.addAll(getDatesOfWeek())
            tabScheduling.tabMode = KDTabLayout.TAB_MODE_SPREAD
            //头部内容
            tabScheduling.setContentAdapter(object : KDTabAdapter() {
                override fun getTabCount() = tabList.size
                override fun createIndicator(): KDTabIndicator {
                    // The indicator is a 13-wide, 4-high bar whose start and end colors are the
                    // same theme blue.
                    return KDRectIndicator(tabScheduling).apply {
                        setIndicatorHeight(4f)
                        marginBottom = DimenUtils.dp(context, 1f)
                        startColor =
                            ContextCompat.getColor(this@SchedulingFragment.requireContext(), R.color.them_blue)
                        endColor = startColor
                        setCornerRadius(2f)
                        mode = KDRectIndicator.MODE_EXACT
                        setIndicatorWidth(13f)
                        startInterpolator = AccelerateInterpolator()
                        endInterpolator = DecelerateInterpolator(2f)
                    }
                }

                override fun createTab(position: Int): KDTab {
                    // The text size is 16 in both states, so selection shows only as theme blue
                    // versus textColor.
                    val tab = KDColorClipTextTab(
                        this@SchedulingFragment.requireContext(),
                        tabList[position]
                    ).apply {
                        setNormalTextSize(16f)
                        setSelectedTextSize(16f)
                        setSelectedTextColor(
                            ContextCompat.getColor(
                                this@SchedulingFragment.requireContext(),
                                R.color.them_blue
                            )
                        )
                        setNormalTextColor(
                            ContextCompat.getColor(
                                this@SchedulingFragment.requireContext(),
                                R.color.textColor
                            )
                        )
                    }
                    // The captured position makes a tap jump the pager to that day's page.
                    tab.setOnClickListener { pagerScheduling.currentItem = position }
                    return tab
                }
            })

            //设置适配器
            schedulingList.forEach { data ->
                val fragment = SchedulingChildFragment().withArguments(Pair("weekday", data))
                fragmentList.add(fragment)
            }
            fragmentAdapter.setFragmentList(fragmentList)
            pagerScheduling.adapter = fragmentAdapter
            // Keeps all seven pages alive off screen, so switching days does not recreate them.
            pagerScheduling.offscreenPageLimit = fragmentList.size

            tabScheduling.setViewPager2(pagerScheduling)

            // Today's tab index, or -1 if no caption is 今, in which case the pager starts on
            // Monday. Passing false jumps to the page without a scroll animation.
            val position = tabList.indexOf("今")
            //设置当前显示的位置 默认为当前索引
            pagerScheduling.setCurrentItem( if(position == -1){
                0
            } else {
                position
            }, false)

            // On each page change, marks the ShapeTextView at the same index as selected and
            // clears the rest.
            pagerScheduling.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {

                //获取当前的item索引，修改文字选中
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    textList.forEachIndexed { index, shapeTextView ->
                        shapeTextView.isSelected = index == position
                    }
                }
            })

        }

    }

    override fun onResume() {
        super.onResume()
        // Re-applies the title bar setup on every resume.
        setTitleView(mBinding.titleBar, true)
    }
}
