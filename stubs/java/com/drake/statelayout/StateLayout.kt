// Stand-in for drake StateLayout (not served): a frame over its content that shows a loading, empty or
// error note instead of it. showLoading runs the onRefresh block; a tap on the error or empty note retries.
package com.drake.statelayout

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

open class StateLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    private var onRefresh: (StateLayout.(tag: Any?) -> Unit)? = null

    /** True once the content has been shown. */
    var loaded = false
        private set

    private var loading = false

    private val note: TextView by lazy {
        TextView(context).apply {
            gravity = Gravity.CENTER
            setBackgroundColor(Color.WHITE)
            setOnClickListener { if (!loading) showLoading() }
            this@StateLayout.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    fun onRefresh(block: StateLayout.(tag: Any?) -> Unit): StateLayout = apply { onRefresh = block }

    fun showLoading(tag: Any? = null, refresh: Boolean = true) {
        show("加载中…")
        loading = true
        if (refresh) onRefresh?.invoke(this, tag)
    }

    fun refresh(tag: Any? = null) = showLoading(tag)

    fun showContent() {
        loaded = true
        loading = false
        note.visibility = View.GONE
    }

    fun showEmpty(tag: Any? = null) = show("暂无数据")

    fun showError(tag: Any? = null) = show("加载失败，点击重试")

    private fun show(text: String) {
        note.text = text
        loading = false
        note.visibility = View.VISIBLE
        note.bringToFront()
    }
}
