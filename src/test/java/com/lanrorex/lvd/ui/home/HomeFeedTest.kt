/*
 * Robolectric tests for the home feed pages. The recommend page is checked for banners, the
 * notice, its sections and nested grid, the player launches, and a pull refresh. The comic and
 * novel pages are checked for their view types and the screens their items open. All go through
 * launchMain, which points the client at the shared backend, then wait on the loaded lists.
 */
package com.lanrorex.lvd.ui.home

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import appdata.AppData

import com.lanrorex.lvd.bean.ConfigBean
import com.lanrorex.lvd.ui.comic.SearchComicActivity
import com.lanrorex.lvd.ui.home.HomeTestSupport.launchMain
import com.lanrorex.lvd.ui.home.HomeTestSupport.page
import com.lanrorex.lvd.ui.home.HomeTestSupport.row
import com.lanrorex.lvd.ui.home.HomeTestSupport.rows
import com.lanrorex.lvd.ui.home.HomeTestSupport.started
import com.lanrorex.lvd.ui.home.HomeTestSupport.texts
import com.lanrorex.lvd.ui.home.HomeTestSupport.waitFor
import com.lanrorex.lvd.ui.player.PlayerActivity
import com.rnvgnqca.chj.R

import listener.BannerClickListener

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomeFeedTest {

    /**
     * Returns the child with `id` in that row, or the row itself when no such child exists.
     */
    private fun item(list: RecyclerView, position: Int, id: Int): View = row(list, position).let { it.findViewById(id) ?: it }

    @Test
    fun recommendShowsBannersNoticeAndSectionsThatOpenThePlayer() {
        // Set before launch so the header reads this notice when it is built.
        AppData.tongzhi = ConfigBean.Tongzhi(homeShow = true, homeContent = "**今日推荐**")
        val activity = launchMain().get()
        val home = activity.page<HomeFragment>()
        waitFor("types") { home.fragmentList.isNotEmpty() }
        val feed = home.fragmentList[0] as TypeFragment
        val list = feed.mBinding.recyclerType
        // The second condition also waits until row 1's holder is bound, because its views are
        // read next.
        waitFor("the sections") { list.rows() == 4 && list.findViewHolderForAdapterPosition(1) != null }
        val header = feed.homeHeaderBannerBinding!!
        // `realCount` gives the number of banner items: three.
        assertEquals(3, header.bannerHome.adapter.realCount)
        // The stars around the notice are not shown, so the text is rendered rather than printed
        // raw.
        assertTrue(texts(header.frWeb).contains("今日推荐"))
        assertTrue(texts(list.findViewHolderForAdapterPosition(1)!!.itemView).containsAll(listOf("电影", "归途")))

        // The wide video of section 1 opens vodId 103.
        item(list, 1, R.id.land_video).performClick()
        assertEquals(103, started(activity).getIntExtra("vodId", 0))
        // Each section holds its own grid, which lays out on its own, so it is awaited separately.
        val grid = list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.rec_home_item)
        waitFor("the grid") { grid.findViewHolderForAdapterPosition(0) != null }
        item(grid, 0, R.id.item).performClick()
        started(activity).let {
            assertEquals(PlayerActivity::class.java.name, it.component!!.className)
            assertEquals(105, it.getIntExtra("vodId", 0))
        }
        // Calls the banner listener directly with banner 0, which opens vodId 112.
        BannerClickListener(feed).OnBannerClick(header.bannerHome.adapter.getData(0) as com.lanrorex.lvd.bean.Banner, 0)
        assertEquals(112, started(activity).getIntExtra("vodId", 0))

        feed.mBinding.refreshType.refresh()
        waitFor("the reload") { list.rows() == 4 }
        // After the reload the looper is idled again following a pause. The count staying at 4
        // shows the refresh replaced the sections rather than appending them.
        Thread.sleep(200)
        waitFor("idle") { true }
        assertEquals(4, list.rows())
    }

    @Test
    fun comicAndNovelPagesListBooksAndOpenTheirScreens() {
        val activity = launchMain().get()
        val home = activity.page<HomeFragment>()
        waitFor("types") { home.fragmentList.size == 6 }
        home.mBinding.homePager.setCurrentItem(4, false)
        val comic = home.fragmentList[4] as ComicFragment
        waitFor("the comics") { comic.view != null && comic.mBinding.recyclerType.rows() == 8 }
        assertEquals(2, comic.bannerList.size)
        // Rows 1 and 2 use different layouts: grid first, then wide.
        assertEquals(listOf(R.layout.ng_grid_item, R.layout.ng_land_item), (1..2).map { comic.mBinding.recyclerType.adapter!!.getItemViewType(it) })
        item(comic.mBinding.recyclerType, 2, R.id.item).performClick()
        started(activity).let {
            assertEquals(SearchComicActivity::class.java.name, it.component!!.className)
            // Comic items open the comic search with the item's title as the query.
            assertEquals("月下行者", it.getStringExtra("mQuery"))
        }
        item(comic.mBinding.recyclerType, 0, R.id.item).performClick()

        home.mBinding.homePager.setCurrentItem(5, false)
        val novel = home.fragmentList[5] as NovelFragment
        waitFor("the novels") { novel.view != null && novel.mBinding.recyclerType.findViewHolderForAdapterPosition(0) != null }
        assertEquals(7, novel.mBinding.recyclerType.rows())
        assertEquals(listOf(R.layout.ng_grid_item, R.layout.ng_land_item), (1..2).map { novel.mBinding.recyclerType.adapter!!.getItemViewType(it) })
        assertTrue(texts(novel.mBinding.recyclerType.findViewHolderForAdapterPosition(0)!!.itemView).contains("完本精选"))
        item(novel.mBinding.recyclerType, 0, R.id.item).performClick()
        started(activity).let {
            assertEquals(LCatalogActivity::class.java.name, it.component!!.className)
            // Novel items open the catalog with a relative book link.
            assertEquals("/novel/book?id=1", it.getStringExtra("link"))
        }
    }
}
