/*
 * Robolectric tests for the "more" list screen. The first reaches it from a feed section's more
 * button and reopens it with the captured intent. The second builds the intent by hand with the
 * `hotvod` flag and pages the list. `open` points the client at the shared backend before each
 * launch.
 */
package com.lanrorex.lvd.ui.classify

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.drake.brv.BindingAdapter
import com.drake.net.NetConfig
import com.drake.net.setConverter
import com.lanrorex.lvd.bean.Morevod
import com.lanrorex.lvd.ui.home.HomeFragment
import com.lanrorex.lvd.ui.home.HomeTestSupport
import com.lanrorex.lvd.ui.home.HomeTestSupport.launchMain
import com.lanrorex.lvd.ui.home.HomeTestSupport.page
import com.lanrorex.lvd.ui.home.HomeTestSupport.row
import com.lanrorex.lvd.ui.home.HomeTestSupport.rows
import com.lanrorex.lvd.ui.home.HomeTestSupport.started
import com.lanrorex.lvd.ui.home.HomeTestSupport.waitFor
import com.lanrorex.lvd.ui.home.TypeFragment
import com.rnvgnqca.chj.R

import converter.ResponseConverter

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MoreListTest {

    private fun open(intent: Intent): MoreActivity {
        NetConfig.initialize(HomeTestSupport.backend.baseUrl, RuntimeEnvironment.getApplication()) { setConverter(ResponseConverter()) }
        // `setClass` retargets the given intent at MoreActivity, so both an intent captured from
        // the feed and a bare one can be passed in.
        return Robolectric.buildActivity(MoreActivity::class.java, intent.setClass(RuntimeEnvironment.getApplication(), MoreActivity::class.java)).setup().get()
    }

    /**
     * Maps the adapter's models to their names, so rows not yet laid out are included. It throws
     * if a model is not a `Morevod`.
     */
    private fun names(list: RecyclerView) = (list.adapter as BindingAdapter).models!!.map { (it as Morevod).name }

    @Test
    fun moreOnASectionListsItsTypeAndOpensTheDetails() {
        val main = launchMain().get()
        val home = main.page<HomeFragment>()
        waitFor("types") { home.fragmentList.isNotEmpty() }
        // The recommend page is `fragmentList[0]`, and its feed has four rows.
        val feed = (home.fragmentList[0] as TypeFragment).mBinding.recyclerType
        waitFor("the sections") { feed.rows() == 4 }
        // Feed row 2's more button starts MoreActivity for that section.
        row(feed, 2).findViewById<View>(R.id.tv_more).performClick()
        val intent = started(main)
        assertEquals(MoreActivity::class.java.name, intent.component!!.className)
        // Here the type id travels as the String "3", while ClassifyActivity reads an Int.
        assertEquals("3", intent.getStringExtra("typeId"))

        val more = open(intent)
        waitFor("the list") { more.mBinding.recyclerMore.rows() == 4 }
        assertEquals("电视剧", more.mBinding.barMore.titleView.text.toString())
        assertEquals(listOf("江湖夜雨", "南方小镇", "山海食堂", "长街灯火"), names(more.mBinding.recyclerMore))
        // Row 1 of the list is 南方小镇, which opens the player with vodId 108.
        row(more.mBinding.recyclerMore, 1).findViewById<View>(R.id.item).performClick()
        started(more).let {
            assertEquals(com.lanrorex.lvd.ui.player.PlayerActivity::class.java.name, it.component!!.className)
            assertEquals(108, it.getIntExtra("vodId", 0))
            assertEquals("", it.getStringExtra("pic"))
        }
    }

    @Test
    fun hotvodOrdersByHitsAndPages() {
        // Type "1" with `hotvod` set orders by hits. The first page has nine items, and loadMore
        // brings the total to 12.
        val more = open(Intent().putExtra("typeId", "1").putExtra("hotvod", 1))
        val list = more.mBinding.recyclerMore
        waitFor("the first page") { list.rows() == 9 }
        assertEquals("推荐", more.mBinding.barMore.titleView.text.toString())
        assertEquals(listOf("云端学院", "星海旅人", "夏日回声"), names(list).take(3))
        more.mBinding.refreshMore.loadMore()
        // Waits for loading to stop so the last item belongs to page two.
        waitFor("the second page") { list.rows() == 12 && !more.mBinding.refreshMore.loading }
        assertEquals("江湖夜雨", names(list).last())
    }
}
