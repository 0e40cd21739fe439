/*
 * Handles taps on comic home rows by opening the comic search screen from the fragment. Model rows
 * pass their title as the query, title rows open the search empty, and other row types do nothing.
 */
package com.lanrorex.lvd.ui.home

import android.content.Intent
import androidx.fragment.app.Fragment
import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.R
import com.lanrorex.lvd.bean.NGBean
import com.lanrorex.lvd.ui.comic.SearchComicActivity
import com.drake.serialize.intent.putExtras

class ComicItemClickHandler(private val fragment: ComicFragment) : (BindingAdapter.BindingViewHolder, Int) -> Unit {
    /**
     * Running inside the fragment lets openSearch use its context and startActivity.
     */
    override fun invoke(holder: BindingAdapter.BindingViewHolder, position: Int) = fragment.run {
        when (holder.itemViewType) {
            R.layout.ng_grid_item, R.layout.ng_land_item -> {
                val model = holder.getModel<NGBean.Content.Model>()
                openSearch("mQuery" to model.title)
            }
            R.layout.novel_title_item -> openSearch()
            else -> {}
        }
    }

    // Without a context an empty intent is started instead
    private fun Fragment.openSearch(vararg params: Pair<String, Any?>) {
        val intent = context?.let { ctx ->
            Intent(ctx, SearchComicActivity::class.java).apply {
                // The title-row call passes no pairs, so no extras are added.
                if (params.isNotEmpty()) putExtras(*params)
            }
        } ?: Intent()
        startActivity(intent)
    }
}
