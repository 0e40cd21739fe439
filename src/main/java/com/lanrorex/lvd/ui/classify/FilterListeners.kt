/*
 * Connects the classify filter rows to the content request. A checked-change listener writes the
 * picked filter's name into the PostClassifyContent field that its pick lambda chooses, then
 * updates the summary line. A click listener checks a filter that is not picked yet and reloads
 * the results. The click goes through adapter.setChecked, which reaches the checked listener, so
 * the field is set before the reload runs.
 */
package com.lanrorex.lvd.ui.classify

import com.drake.brv.BindingAdapter
import com.lanrorex.lvd.bean.ClassifyType
import com.lanrorex.lvd.bean.PostClassifyContent

/** A picked filter goes into the content request under its own name. */
open class FilterCheckedListener(
    private val adapter: BindingAdapter,
    private val fragment: ClassifyFragment,
    private val pick: PostClassifyContent.(String) -> Unit
) : (Int, Boolean, Boolean) -> Unit {
    /**
     * Called by the adapter with the row's position and its new checked state.
     */
    override fun invoke(position: Int, checked: Boolean, allChecked: Boolean) {
        adapter.getModel<ClassifyType.Filter>(position).run {
            this.checked = checked
            if (checked) fragment.postClassifyContent.pick(type_name)
            fragment.setTypeCount()
            // Refreshes the row's bound views so its look follows the new checked state.
            notifyChange()
        }
    }
}

class TypeCheckedListener(adapter: BindingAdapter, fragment: ClassifyFragment) :
    FilterCheckedListener(adapter, fragment, { type = it })

class LangCheckedListener(adapter: BindingAdapter, fragment: ClassifyFragment) :
    FilterCheckedListener(adapter, fragment, { lang = it })

class YearCheckedListener(adapter: BindingAdapter, fragment: ClassifyFragment) :
    FilterCheckedListener(adapter, fragment, { year = it })

class RankCheckedListener(adapter: BindingAdapter, fragment: ClassifyFragment) :
    FilterCheckedListener(adapter, fragment, { rank = it })

/** A tap on a filter that is not picked yet picks it and loads the content again. */
class FilterClickListener(private val adapter: BindingAdapter, private val fragment: ClassifyFragment) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        // A tap on a filter that is already picked does nothing, so the same query is not sent
        // again.
        if (!holder.getModel<ClassifyType.Filter>().checked) {
            adapter.setChecked(holder.bindingAdapterPosition, true)
            // The refresh starts again from the first page, using the filters now held in
            // postClassifyContent.
            fragment.mBinding.refreshContent.refresh()
        }
    }
}

/**
 * A click needs no field of its own, so every filter row shares one click class under four names.
 */
typealias TypeClickListener = FilterClickListener
typealias LangClickListener = FilterClickListener
typealias YearClickListener = FilterClickListener
typealias RankClickListener = FilterClickListener
