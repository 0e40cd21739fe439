/*
 * Shows a category page: filter rows built from loaded category data sit above a three-column grid
 * of videos, with a button that scrolls the grid back to the top. initData starts the category
 * load. Each create method adds at most one single-choice row to llClassify, in the order the
 * methods are called. getContent registers the grid's refresh and runs it. The request object
 * postClassifyContent is seeded in initBind, and the fragment itself is passed to every loader and
 * listener.
 */
package com.lanrorex.lvd.ui.classify

import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.rnvgnqca.chj.R
import com.drake.brv.annotaion.DividerOrientation
import com.welvivio.core.base.BaseFragment
import com.lanrorex.lvd.bean.ClassifyContent
import com.lanrorex.lvd.bean.ClassifyType
import com.lanrorex.lvd.bean.PostClassifyContent
import com.lanrorex.lvd.bean.Type
import com.lanrorex.lvd.databinding.FragmentClassifyBinding
import delegate.ArgumentDelegate
import app.binding.RecyclerScrollUtils.scrollToPositionVisible
import app.binding.ViewStyler.setThrottledClickListener
import kotlin.reflect.KProperty
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import recycler.spacing
import scope.CoroutineLauncher

class ClassifyFragment : BaseFragment<FragmentClassifyBinding>(R.layout.fragment_classify) {

    // Read from the fragment arguments under the property name, falling back to a default Type
    val type: Type by Type().let<Type, ArgumentDelegate<Type>> { defValue ->
        ArgumentDelegate { fragment: Fragment?, property: KProperty<*> ->
            val name = property.name
            // The branch depends on whether Type implements Parcelable. A stored value whose type
            // does not match the cast becomes null here and falls through to the default.
            val value = if (Parcelable::class.java.isAssignableFrom(Type::class.java)) {
                fragment?.arguments?.getParcelable<Parcelable>(name) as? Type
            } else {
                fragment?.arguments?.getSerializable(name) as? Type
            }
            // A missing argument, or one of the wrong type, yields a fresh Type() rather than
            // null.
            value ?: defValue
        }
    }
    /**
     * Created lazily on first access, so initBind's writes and any later reads from the listeners
     * all share this one instance.
     */
    val postClassifyContent: PostClassifyContent by lazy { PostClassifyContent() }

    override fun initBind() = mBinding.run{
        postClassifyContent.type_id = type.type_id
        // Sets the starting sort value before any filter row exists to override it.
        postClassifyContent.rank = "最新"
        //初始化RV
        recyclerContent.run {
            // The grid has three columns, and the divider below is 5 units wide with
            // includeVisible turned on.
            grid(3)
            divider {
                setDivider(5, true)
                includeVisible = true
                orientation = DividerOrientation.GRID
            }
            setup {
                addType<ClassifyContent.Video>(R.layout.item_classify_content)
                // Only taps on the R.id.item view inside each video cell are routed to
                // VideoClickListener.
                onClick(R.id.item, VideoClickListener(this@ClassifyFragment))
            }
        }
        //置顶
        setThrottledClickListener(View.OnClickListener { recyclerContent.scrollToPosition(0) }, flTop)
        //滚动监听
        recyclerContent.addOnScrollListener(ClassifyScrollListener(mBinding))
        // run returns its last expression, and Unit makes initBind's return type match the
        // overridden method.
        Unit
    }

    override fun initData() = mBinding.run{
        // The refresh block is registered before showLoading, so it is already in place when
        // loading starts. Errors from the category load are passed to IgnoreErrorHandler.
        stateClassify.onRefresh {
            //加载分类
            CoroutineLauncher.launchLoad(this, ClassifyTypeLoader(this@ClassifyFragment))
                .catch(IgnoreErrorHandler)
        }.showLoading()
        Unit
    }

    /**
     * 类型筛选
     */
    fun createType(list: List<ClassifyType.Type>) {
        // Entries with an empty type_name are dropped. For example, three entries with one blank
        // name give a two-item row.
        val types = list.filter { it.type_name != "" }
        // With nothing left to show, no row is added at all.
        if (types.isEmpty()) return
        val view = RecyclerView(requireContext()).apply {
            spacing = 14
            setup {
                addType<ClassifyType.Type>(R.layout.item_classify)
                onChecked(TypeCheckedListener(this, this@ClassifyFragment))
                onClick(R.id.tv_classify, TypeClickListener(this, this@ClassifyFragment))
            }.models = types
            // singleMode is set before setChecked, so any later check clears the other items.
            // setChecked(0) relies on the models already being assigned, so the first kept entry
            // starts out selected.
            bindingAdapter.singleMode = true
            bindingAdapter.setChecked(0, true)
            // Brings the checked first item into view. The year and rank rows skip this step.
            scrollToPositionVisible(this, 0)
        }
        // Rows are stacked in llClassify in call order.
        mBinding.llClassify.addView(view)
    }

    /**
     * 地区筛选
     */
    fun createArea(list: List<ClassifyType.Area>) {
        val areas = list.filter { it.type_name != "" }
        if (areas.isEmpty()) return
        val view = RecyclerView(requireContext()).apply {
            spacing = 14
            setup {
                addType<ClassifyType.Area>(R.layout.item_classify)
                onChecked(AreaCheckedListener(this, this@ClassifyFragment))
                onClick(R.id.tv_classify, AreaItemClickListener(this, this@ClassifyFragment))
            }.models = areas
            bindingAdapter.singleMode = true
            bindingAdapter.setChecked(0, true)
            scrollToPositionVisible(this, 0)
        }
        mBinding.llClassify.addView(view)
    }

    /**
     * 语言筛选
     */
    fun createLang(list: List<ClassifyType.Lang>) {
        val langs = list.filter { it.type_name != "" }
        if (langs.isEmpty()) return
        val view = RecyclerView(requireContext()).apply {
            spacing = 14
            setup {
                addType<ClassifyType.Lang>(R.layout.item_classify)
                onChecked(LangCheckedListener(this, this@ClassifyFragment))
                onClick(R.id.tv_classify, LangClickListener(this, this@ClassifyFragment))
            }.models = langs
            bindingAdapter.singleMode = true
            bindingAdapter.setChecked(0, true)
            scrollToPositionVisible(this, 0)
        }
        mBinding.llClassify.addView(view)
    }

    /**
     * 年份筛选
     */
    fun createYear(list: List<ClassifyType.Year>) {
        val years = list.filter { it.type_name != "" }
        if (years.isEmpty()) return
        val view = RecyclerView(requireContext()).apply {
            spacing = 14
            setup {
                addType<ClassifyType.Year>(R.layout.item_classify)
                onChecked(YearCheckedListener(this, this@ClassifyFragment))
                onClick(R.id.tv_classify, YearClickListener(this, this@ClassifyFragment))
            }.models = years
            bindingAdapter.singleMode = true
            bindingAdapter.setChecked(0, true)
        }
        mBinding.llClassify.addView(view)
    }

    /**
     * 排序筛选
     */
    fun createRank(list: List<ClassifyType.Rank>) {
        val ranks = list.filter { it.type_name != "" }
        if (ranks.isEmpty()) return
        val view = RecyclerView(requireContext()).apply {
            spacing = 14
            setup {
                addType<ClassifyType.Rank>(R.layout.item_classify)
                onChecked(RankCheckedListener(this, this@ClassifyFragment))
                onClick(R.id.tv_classify, RankClickListener(this, this@ClassifyFragment))
            }.models = ranks
            bindingAdapter.singleMode = true
            bindingAdapter.setChecked(0, true)
        }
        mBinding.llClassify.addView(view)
    }

    /**
     * 获取具体视频
     */
    fun getContent() {
        // Every call registers a new refresh block and then triggers it at once.
        mBinding.refreshContent.onRefresh {
            // The page's own scope is passed to ContentLoader together with the fragment, and
            // errors are passed to IgnoreErrorHandler.
            CoroutineLauncher.launchWith(this, ContentLoader(this, this@ClassifyFragment))
                .catch(IgnoreErrorHandler)
        }.refresh()
    }

    companion object {
        @JvmStatic
        fun onScrollTopClick(binding: FragmentClassifyBinding, view: View) = binding.flTop.performClick()
    }
}
