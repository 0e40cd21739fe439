package com.lanrorex.lvd.ui.classify

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanrorex.lvd.databinding.FragmentClassifyBinding

/** Away from the top of the grid, the filter rows give way to a line of the picks and the to-top button. */
class ClassifyScrollListener(private val binding: FragmentClassifyBinding) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val top = !recyclerView.canScrollVertically(-1)
        binding.llClassify.visibility = if (top) View.VISIBLE else View.GONE
        binding.tvTypeCount.visibility = if (top) View.GONE else View.VISIBLE
        binding.flTop.visibility = if (top) View.GONE else View.VISIBLE
    }
}

/** The picked filters, in one line. */
fun ClassifyFragment.setTypeCount() {
    mBinding.tvTypeCount.text = postClassifyContent.run { listOf(rank, type, area, lang, year) }
        .filter { it.isNotEmpty() }.joinToString(" · ")
}
