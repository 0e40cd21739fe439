// Stand-in for drake BRV (not served): a SmartRefreshLayout that loads its RecyclerView page by page.
// refresh() starts again at page 1, scrolling to the end loads index + 1; addData fills the list.
package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.utils.bindingAdapter
import com.drake.statelayout.StateLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout

open class PageRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : SmartRefreshLayout(context, attrs) {
    /** The page being loaded or last loaded, from startIndex. */
    var index = startIndex

    /** Set while a refresh or a load-more runs, until finish. */
    var loading = false
        private set

    private var hasMore = true
    private var onRefresh: (PageRefreshLayout.() -> Unit)? = null
    private var onLoadMore: (PageRefreshLayout.() -> Unit)? = null

    val rv: RecyclerView? by lazy { find(this, RecyclerView::class.java) }
    val stateLayout: StateLayout? by lazy { find(this, StateLayout::class.java) }

    init {
        setOnRefreshListener { refresh() }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        rv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) loadMore()
            }
        })
    }

    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout = apply { onRefresh = block }

    fun onLoadMore(block: PageRefreshLayout.() -> Unit): PageRefreshLayout = apply { onLoadMore = block }

    fun refresh() {
        index = startIndex
        hasMore = true
        loading = true
        onRefresh?.invoke(this)
    }

    override fun autoRefresh(): Boolean {
        refresh()
        return true
    }

    fun showLoading() {
        stateLayout?.showLoading(refresh = false)
        refresh()
    }

    /** Loads the next page, unless load-more is turned off (srlEnableLoadMore="false" or setEnableLoadMore(false)). */
    fun loadMore() {
        if (loading || !hasMore || index < startIndex || (mManualLoadMore && !mEnableLoadMore)) return
        index++
        loading = true
        (onLoadMore ?: onRefresh)?.invoke(this)
    }

    /**
     * Puts a page into the list: page startIndex replaces the rows, later pages append. An empty
     * first page shows the empty state; hasMore says whether scrolling to the end loads another page.
     */
    fun addData(
        data: List<Any?>?,
        adapter: BindingAdapter? = null,
        isEmpty: () -> Boolean = { data.isNullOrEmpty() },
        hasMore: BindingAdapter.() -> Boolean = { true }
    ) {
        val target = adapter ?: rv!!.bindingAdapter
        if (index == startIndex) target.models = data else target.addModels(data)
        if (index == startIndex && isEmpty()) {
            showEmpty()
            return
        }
        finish(true, target.hasMore())
        stateLayout?.showContent()
    }

    fun finish(success: Boolean = true, hasMore: Boolean = true) {
        if (!success && loading && index > startIndex) index--
        loading = false
        this.hasMore = hasMore
        finishRefresh(success)
        finishLoadMore(success)
    }

    fun showContent(hasMore: Boolean = true) {
        finish(true, hasMore)
        stateLayout?.showContent()
    }

    fun showEmpty() {
        finish(true, false)
        stateLayout?.showEmpty()
    }

    fun showError(tag: Any? = null) {
        val firstPage = index == startIndex
        finish(false)
        if (firstPage) stateLayout?.showError(tag)
    }

    private fun <V : View> find(view: View, type: Class<V>): V? {
        if (type.isInstance(view) && view !== this) return type.cast(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }

    companion object {
        var startIndex = 1
    }
}
