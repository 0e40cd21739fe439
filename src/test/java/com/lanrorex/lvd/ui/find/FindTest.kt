/*
 * Robolectric tests for the Find tab's entries and the novel and comic list screens. Tapping each
 * entry icon either starts an activity, which is read back with `started`, or shows a toast. Each
 * list screen loads from the shared backend after launchMain, and its rows open the catalog or the
 * comic search with the item's data.
 */
package com.lanrorex.lvd.ui.find

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.lanrorex.lvd.ui.MainActivity
import com.lanrorex.lvd.ui.comic.ComicListActivity
import com.lanrorex.lvd.ui.comic.SearchComicActivity
import com.lanrorex.lvd.ui.game.GameActivity
import com.lanrorex.lvd.ui.home.HomeTestSupport.launchMain
import com.lanrorex.lvd.ui.home.HomeTestSupport.page
import com.lanrorex.lvd.ui.home.HomeTestSupport.row
import com.lanrorex.lvd.ui.home.HomeTestSupport.rows
import com.lanrorex.lvd.ui.home.HomeTestSupport.started
import com.lanrorex.lvd.ui.home.HomeTestSupport.texts
import com.lanrorex.lvd.ui.home.HomeTestSupport.waitFor
import com.lanrorex.lvd.ui.home.LCatalogActivity
import com.lanrorex.lvd.ui.novel.NovelListActivity
import com.rnvgnqca.chj.R

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FindTest {

    /**
     * Launches the main screen and switches to the Find tab.
     */
    private fun find(): MainActivity = launchMain().get().apply {
        findViewById<View>(R.id.rb_find).performClick()
    }

    @Test
    fun entriesOpenTheirScreensOrToast() {
        val main = find()
        // Each click's intent is taken off the queue at once, so the next `started` call returns
        // the next click's intent, in list order.
        val opened = listOf(R.id.iv_game, R.id.iv_novel, R.id.iv_comic, R.id.iv_live).map {
            main.findViewById<View>(it).performClick()
            started(main).component!!.className
        }
        assertEquals(listOf(GameActivity::class.java.name, NovelListActivity::class.java.name, ComicListActivity::class.java.name,
            "com.lanrorex.lvd.ui.live.LiveActivity"), opened)
        for (id in listOf(R.id.iv_short, R.id.iv_wait)) {
            // Resetting first ensures the latest toast comes from this click.
            ShadowToast.reset()
            main.findViewById<View>(id).performClick()
            assertEquals("敬请期待~", ShadowToast.getTextOfLatestToast())
        }
        // The ad container holds no child views.
        assertEquals("the ad stand-in fills nothing", 0, main.findViewById<android.view.ViewGroup>(R.id.fr_ad).childCount)
    }

    @Test
    fun novelAndComicListsOpenTheirItems() {
        // Needed only to point the client at the backend before the list activities load.
        launchMain()
        val novels = Robolectric.buildActivity(NovelListActivity::class.java).setup().get()
        waitFor("the novels") { novels.mBinding.recyclerList.rows() == 7 }
        // Row 0 shows one visible text, 完本精选.
        assertEquals(listOf("完本精选"), texts(row(novels.mBinding.recyclerList, 0)))
        row(novels.mBinding.recyclerList, 0).performClick()
        started(novels).let {
            assertEquals(LCatalogActivity::class.java.name, it.component!!.className)
            // The link is passed as a relative path, not joined to the base URL.
            assertEquals("/novel/book?id=1", it.getStringExtra("link"))
        }

        val comics = Robolectric.buildActivity(ComicListActivity::class.java).setup().get()
        waitFor("the comics") { comics.mBinding.recyclerList.rows() == 8 }
        // Comic row 1 starts the comic search with its title as the query.
        row(comics.mBinding.recyclerList, 1).performClick()
        started(comics).let {
            assertEquals(SearchComicActivity::class.java.name, it.component!!.className)
            assertEquals("龙城少年", it.getStringExtra("mQuery"))
        }
    }
}
