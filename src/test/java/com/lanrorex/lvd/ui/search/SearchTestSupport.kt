/*
 * Helpers shared by the search tests. openSearch builds SearchActivity directly after pointing the
 * network layer at the test backend and setting the type list. The other helpers are extensions
 * that type into the screen, find a results page, read its titles, and pick a group's word list.
 * The lookups poll with waitFor, so callers get views only after the data behind them has loaded.
 */
package com.lanrorex.lvd.ui.search

import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import appdata.AppData

import com.drake.net.NetConfig
import com.drake.net.setConverter
import com.lanrorex.lvd.bean.Type
import com.lanrorex.lvd.ui.home.HomeTestSupport
import com.lanrorex.lvd.ui.home.HomeTestSupport.waitFor

import converter.ResponseConverter

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The search screen opened on the stand-in's home types, and ways to drive it. */
object SearchTestSupport {
    fun openSearch(): SearchActivity {
        // The network layer must point at the backend before the activity is built, because the
        // wait below expects hot words to arrive without any further request from the test.
        NetConfig.initialize(HomeTestSupport.backend.baseUrl, RuntimeEnvironment.getApplication()) { setConverter(ResponseConverter()) }
        // The type list is set before the build, so the screen opens on these four types.
        AppData.typeList = listOf(Type(1, "推荐"), Type(2, "电影"), Type(3, "电视剧"), Type(4, "动漫"))
        val activity = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        waitFor("hot words") { activity.hotBeans.isNotEmpty() }
        return activity
    }

    /** Types [text] as a user does: the text watcher sees it without a search being asked for. */
    fun SearchActivity.type(text: String) {
        mBinding.editQuery.setText(text)
        // The wait ends when the activity's name matches the text, which shows that the watcher
        // has handled the edit.
        waitFor("the typed text") { name == text }
    }

    fun SearchActivity.results(typeId: Int = 0): SearchFragment {
        waitFor("the results of type $typeId") {
            // isResumed is required so that the page returned has been started; the wait also
            // guards the first() below, which throws when no page matches.
            supportFragmentManager.fragments.any { it is SearchFragment && it.type.type_id == typeId && it.isResumed }
        }
        return supportFragmentManager.fragments.filterIsInstance<SearchFragment>().first { it.type.type_id == typeId }
    }

    fun SearchFragment.titles(): List<String> =
        (0 until mBinding.recyclerSearch.childCount).map { HomeTestSupport.texts(mBinding.recyclerSearch.getChildAt(it)).first() }

    /** The word rows of the history (first) or hot group. */
    fun SearchActivity.words(group: Int): RecyclerView {
        val row = mBinding.recyclerSearchHot.getChildAt(group) as ViewGroup
        // A history row holds recycler_history and a hot row holds recycler_search_hot, so
        // whichever list the row contains is returned.
        return row.findViewById(if (row.findViewById<View>(com.rnvgnqca.chj.R.id.recycler_history) != null) com.rnvgnqca.chj.R.id.recycler_history else com.rnvgnqca.chj.R.id.recycler_search_hot)
    }

    fun SearchActivity.showing(view: View) = view.visibility == View.VISIBLE
}
