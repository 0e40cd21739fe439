/*
 * Holds the home screen's loaders and list callbacks: network fetches for the home, novel and rank
 * pages, a scroll listener for the back-to-top button, and item binders that open the player with
 * a video's id under the extra "vodId". Each loader runs as a suspend function inside the caller's
 * coroutine scope and awaits a GET configured by setupRequest. It then either hands the rows to a
 * PageRefreshLayout or returns them. The novel loader shares the fragment's bannerList, so banners
 * are filled at most once per fragment.
 */
package com.lanrorex.lvd.ui.home

import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.drake.brv.BindingAdapter
import com.drake.brv.PageRefreshLayout
import com.drake.net.Get
import com.drake.net.scope.AndroidScope
import com.lanrorex.lvd.bean.NGBean
import com.lanrorex.lvd.bean.TopicDetail
import com.lanrorex.lvd.bean.Video
import com.lanrorex.lvd.bean.VideoList
import com.lanrorex.lvd.databinding.FragmentHomeBinding
import com.lanrorex.lvd.databinding.FragmentNovelBinding
import com.lanrorex.lvd.databinding.FragmentRankChildBinding
import com.lanrorex.lvd.ui.player.PlayerActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

import network.setupRequest

import util.Logger

/**
 * Delegates to HomeTypeLoader and runs its load in the calling scope.
 */
internal suspend fun CoroutineScope.refreshHome(fragment: HomeFragment, binding: FragmentHomeBinding) =
    HomeTypeLoader(fragment, binding).load(this)

/** The novel page: its banners once, then each section's title followed by its books. */
internal suspend fun CoroutineScope.loadNovelHome(fragment: NovelFragment, binding: FragmentNovelBinding, page: PageRefreshLayout): List<Any?> {
    val data = Get<NGBean>("/api.php/v1.home/ng?type_id=${fragment.type.type_id}") { setupRequest(this) }.await()
    // Banners are copied only while the fragment's list is still empty, so later refreshes keep
    // the first set, and an empty response never clears it.
    if (fragment.bannerList.isEmpty() && data.banners.isNotEmpty()) {
        fragment.bannerList.addAll(data.banners)
        binding.bannerHome.adapter.setDatas(fragment.bannerList)
    }
    // Flattens each section into itself followed by its models. For example, sections A[a1, a2]
    // and B[b1] give A, a1, a2, B, b1.
    return data.contents.flatMap { listOf(it) + it.models }
}

/** Shows the back-to-top button once the first row has scrolled away. */
class RankChildScrollListener(private val binding: FragmentRankChildBinding) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Without a LinearLayoutManager the position counts as 0, which keeps the button hidden.
        val first = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
        // The button is hidden at position 0 and also at -1, which means no row is visible.
        binding.flTop.visibility = if (first > 0) View.VISIBLE else View.GONE
    }
}

/** A ranked video opens the player. */
class RankChildItemBinder(private val adapter: BindingAdapter, private val fragment: RankChildFragment) : (BindingAdapter.BindingViewHolder) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder) {
        // Rows whose model is not a Video get no click listener.
        val video = holder.getModel<Any>() as? Video ?: return
        holder.itemView.setOnClickListener {
            fragment.startActivity(Intent(fragment.requireContext(), PlayerActivity::class.java).putExtra("vodId", video.vod_id))
        }
    }
}

object RankChildLoader {
    /** One page of the videos of the fragment's type, most watched first. */
    suspend fun load(fragment: RankChildFragment, binding: FragmentRankChildBinding, page: PageRefreshLayout) = coroutineScope {
        // page.index is the layout's current page number, so each load requests the next page.
        val data = Get<VideoList>("/api.php/v1.rank/data?type_id=${fragment.type.type_id}&page=${page.index}") { setupRequest(this) }.await()
        // More pages are allowed while the returned page is below pagecount. For example, page 3
        // of 3 ends loading.
        page.addData(data.list) { data.page < data.pagecount }
    }
}

object RankChildErrorHandler : (AndroidScope, Throwable) -> Unit {
    /**
     * Errors are only logged, and nothing is shown to the user here.
     */
    override fun invoke(scope: AndroidScope, error: Throwable) = Logger.log(error)
}

object SchedulingClickHandler {
    /** A scheduled video opens the player. */
    fun handle(fragment: SchedulingChildFragment, holder: BindingAdapter.BindingViewHolder) {
        // The model is read as a TopicDetail, so every row bound to this handler must hold one.
        fragment.startActivity(Intent(fragment.requireContext(), PlayerActivity::class.java).putExtra("vodId", holder.getModel<TopicDetail>().vod_id))
    }
}
