/*
 * Robolectric tests for the game screen, driven by the stored site rules. The rules give the tabs,
 * each tab's tag strip and paged list, and the search, which swaps the pager for a results list
 * until back is pressed. `openGames` reaches the screen through the Find tab's entry and builds it
 * from the captured intent. `page` picks a tab's fragment by its rule title.
 */
package com.lanrorex.lvd.ui.game

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.lanrorex.lvd.bean.GameBean
import com.lanrorex.lvd.ui.find.FindFragment
import com.lanrorex.lvd.ui.home.HomeTestSupport.backend
import com.lanrorex.lvd.ui.home.HomeTestSupport.launchMain
import com.lanrorex.lvd.ui.home.HomeTestSupport.page
import com.lanrorex.lvd.ui.home.HomeTestSupport.row
import com.lanrorex.lvd.ui.home.HomeTestSupport.rows
import com.lanrorex.lvd.ui.home.HomeTestSupport.started
import com.lanrorex.lvd.ui.home.HomeTestSupport.storeRules
import com.lanrorex.lvd.ui.home.HomeTestSupport.texts
import com.lanrorex.lvd.ui.home.HomeTestSupport.waitFor
import com.rnvgnqca.chj.R

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

import settings.AppConfigStore
import settings.RuleReader

@RunWith(RobolectricTestRunner::class)
class GameTest {

    /** Stores the config's rules, then opens the games from the Find tab. */
    private fun openGames(): GameActivity {
        val main = launchMain().get()
        storeRules()
        main.findViewById<View>(R.id.rb_find).performClick()
        main.findViewById<View>(R.id.iv_game).performClick()
        return Robolectric.buildActivity(GameActivity::class.java, started(main)).setup().get()
    }

    private fun GameActivity.page(title: String) =
        supportFragmentManager.fragments.filterIsInstance<GameFragment>().first { it.rule.title == title }

    @Test
    fun rulesGiveTabsTagsGamesAndSearch() {
        val game = openGames()
        // Tab titles come from the rules. The third test shows there are no tabs once only 搜索
        // remains among the type 3 rules.
        assertEquals(listOf("休闲", "动作"), texts(game.mBinding.tabGame))
        val page = game.page("休闲")
        val list = page.mBinding.recyclerGame
        waitFor("the first page") { list.rows() == 4 }
        assertEquals(listOf("全部", "益智", "消除", "经营", "养成"), texts(page.mBinding.tabChildGame))

        (page.mBinding.tabChildGame.getChildAt(0) as ViewGroup).getChildAt(3).performClick()
        waitFor("the tag's games") { list.rows() == 2 }
        // The tag text keeps a trailing space, as produced from the page.
        assertEquals(listOf("水果农场", "经营 "), texts(row(list, 0)))
        row(list, 0).performClick()
        val web = started(game)
        assertEquals(GameWebActivity::class.java.name, web.component!!.className)
        // Game links are absolute, built on the backend's base URL.
        assertEquals("${backend.baseUrl}/game/play?id=3", web.getStringExtra("link"))
        val screen = Robolectric.buildActivity(GameWebActivity::class.java, web).setup().get()
        assertEquals("水果农场", screen.mBinding.barGame.titleView.text)
        // The web screen loads the link it was given into its WebView.
        assertEquals(web.getStringExtra("link"), shadowOf(screen.findViewById<WebView>(R.id.web_game)).lastLoadedUrl)

        game.mBinding.editSearch.setText("连")
        game.mBinding.tvSearchGame.performClick()
        waitFor("the search results") { game.mBinding.recyclerGameHome.rows() == 1 }
        // A search hides the pager and lists results in `recyclerGameHome`.
        assertEquals(View.GONE, game.mBinding.pagerGame.visibility)
        assertEquals("连连看", (game.mBinding.recyclerGameHome.adapter as com.drake.brv.BindingAdapter).getModel<GameBean>(0).name)
        // Back during a search clears the query and restores the pager instead of finishing.
        game.onBackPressedDispatcher.onBackPressed()
        assertEquals("", game.mBinding.editSearch.text.toString())
        assertEquals(View.VISIBLE, game.mBinding.pagerGame.visibility)
        assertFalse(game.isFinishing)
    }

    @Test
    fun aListPageGivesItsGamesAndTheNextPageLink() {
        val page = openGames().page("休闲")
        val refresh = page.mBinding.refreshGame
        waitFor("the first page") { page.mBinding.recyclerGame.rows() == 4 && !refresh.loading }
        val first = page.mBinding.recyclerGame.let { (it.adapter as com.drake.brv.BindingAdapter).getModel<GameBean>(0) }
        assertEquals(GameBean("", "消消乐园", "${backend.baseUrl}/game/play?id=1", "益智 消除 "), first)
        // After page one, `searchUrl` holds the next page's link taken from that page.
        assertEquals("${backend.baseUrl}/game/list?cat=casual&page=2", page.searchUrl)

        refresh.loadMore()
        waitFor("the second page") { page.mBinding.recyclerGame.rows() == 6 && !refresh.loading }
        refresh.loadMore()
        // On the last page, with no next link, a further loadMore starts no load, and `searchUrl`
        // keeps the page=2 link.
        assertFalse("the last page has no next link", refresh.loading)
        assertEquals("${backend.baseUrl}/game/list?cat=casual&page=2", page.searchUrl)
        // The search rule's URL ends at `wd=`, so the query is appended to it.
        assertEquals("${backend.baseUrl}/game/search?wd=", RuleReader.read().rules.first { it.title == "搜索" }.search_rule.url)
    }

    @Test
    fun theSearchRuleAloneGivesNoTabsAndSearches() {
        launchMain()
        storeRules()
        val rules = RuleReader.read()
        // Writes back a copy of the rules with every type 3 rule removed except 搜索. The game
        // screen then reads this reduced set.
        AppConfigStore.rulecontent = Gson().toJson(rules.copy(rules = rules.rules.filter { it.type != 3 || it.title == "搜索" }))
        val game = Robolectric.buildActivity(GameActivity::class.java).setup().get()
        assertEquals(listOf<String>(), texts(game.mBinding.tabGame))
        game.mBinding.editSearch.setText("连")
        game.mBinding.tvSearchGame.performClick()
        waitFor("the search results") { game.mBinding.recyclerGameHome.rows() == 1 }
    }

    @Test
    fun anEmptyQueryOnlyToasts() {
        val game = openGames()
        // Searching with an empty query only toasts, and the state view stays hidden.
        game.mBinding.tvSearchGame.performClick()
        assertEquals("请输入搜索词", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, game.mBinding.stateGameHome.visibility)
    }
}
