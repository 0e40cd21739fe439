/*
 * Runs the search screen, which switches between three panels: a refreshable hot-and-history list,
 * a suggestion list (stateTip), and a result area (llContent) whose tab strip drives a pager
 * holding one SearchFragment per type. Query text reaches a single collector through a
 * callbackFlow. An empty query shows the hot panel, a typed query shows suggestions, and a query
 * re-applied with isClick set runs getSearchData. That call posts the name to the shared view
 * model and records it in the ObjectBox history box. The cancel button and the keyboard search
 * action both set isClick and then re-set the same text, so every search goes through that
 * collector.
 */
package com.lanrorex.lvd.ui.search

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.scope.AndroidScope
import com.drake.net.utils.scope
import com.welvivio.core.base.LFragmentAdapter
import com.welvivio.core.weight.kdtablelayout.KDTabAdapter
import com.welvivio.core.weight.kdtablelayout.KDTabIndicator
import com.welvivio.core.weight.kdtablelayout.widget.KDTab
import com.welvivio.core.weight.kdtablelayout.widget.tab.KDColorMorphingTextTab
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.bean.HistoryData
import com.lanrorex.lvd.bean.Hot
import com.lanrorex.lvd.bean.HotData
import com.lanrorex.lvd.bean.SearchHistoryBean
import com.lanrorex.lvd.bean.SearchHistoryBean_
import com.lanrorex.lvd.bean.SearchTip
import com.lanrorex.lvd.bean.Type
import com.lanrorex.lvd.databinding.ActivitySearchBinding
import com.rnvgnqca.chj.R
import io.noties.markwon.Markwon
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.image.glide.GlideImagesPlugin
import io.objectbox.query.QueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import java.lang.ref.SoftReference
import ad.AdConfigStore
import ad.AdController
import appdata.AppData
import appdata.UserState
import store.SearchHistoryStore
import extras.withArguments
import markdown.CustomMarkwonPlugin
import search.SearchEditorActionListener
import search.SearchTabClickListener
import toast.ToastUtils
import app.binding.ResourceUtils
import app.binding.ViewModelUtils
import app.binding.ViewStyler

/**
 * 搜索
 *
 */
class SearchActivity : LBaseActivity<ActivitySearchBinding>(R.layout.activity_search) {
    /**
     * One-shot flag read by the text collector. It is set just before setText(name), so the change
     * event runs a search instead of showing tips, and it is cleared there again.
     */
    var isClick = false
    @JvmField var isExpand = false
    /**
     * Scope of the current suggestion load. It is cancelled before each new load and in onDestroy,
     * so only the latest query's load stays alive.
     */
    private var job: AndroidScope? = null
    /**
     * Hot entries that showHot passes to getHistory every time the hot panel is rebuilt.
     */
    @JvmField var hotBeans: List<Hot> = ArrayList()
    /**
     * Latest text of the query field, kept in sync by the collector and read by the search button
     * and onEditorAction.
     */
    var name = ""
    /**
     * Built in initView; the tab count, each tab's title and each fragment's argument all index
     * into it, so it must be filled before the tab adapter and the fragment loop use it.
     */
    private var typeList: List<Type> = emptyList()
    private val fragmentAdapter by lazy { LFragmentAdapter(this) }
    private val fragmentList: MutableList<Fragment> = mutableListOf()

    private var ad: AdController? = null

    private val dataViewModel by lazy {
        // getSearchData posts the query to this model's searchName.
        ViewModelUtils.getActivityViewModel(this, SearchDataViewModel::class.java)
    }

    /**
     * The refresh handler runs HotSearchLoader and then showHot in one scope, with errors passed
     * to IgnoreErrorHandler; the trailing refresh() starts the first load right away.
     */
    override fun initData() {
        // 数据初始化
        mBinding.refreshSearch.onRefresh {
            scope {
                HotSearchLoader(this@SearchActivity, this@onRefresh).load(this)
                showHot()
            }.catch(IgnoreErrorHandler)
        }.refresh()
    }

    override fun initListener() {
        ViewStyler.setThrottledClickListener({ onBackClick(this, it) }, mBinding.ivBack)

        ViewStyler.setThrottledClickListener({
            // The button label doubles as state: "搜索" means text was typed but not yet searched.
            if (mBinding.tvSearchCancel.text.toString() == "搜索") {
                isClick = true
                // Re-setting the same text fires a change event, and with isClick true the
                // collector takes the search branch.
                mBinding.editQuery.setText(name)
                mBinding.editQuery.setSelection(name.length)
            } else {
                finish()
            }
        }, mBinding.tvSearchCancel)
        ViewStyler.setThrottledClickListener({
            mBinding.editQuery.setText("")
        }, mBinding.ivClose)

        // 输入框文本变化，跟随页面销毁而取消
        AndroidScope(requireActivity(), Lifecycle.Event.ON_DESTROY, Dispatchers.Main).launch {
            // Adapts the text watcher to a flow; awaitClose removes the watcher when the scope is
            // cancelled on destroy.
            callbackFlow<String> {
                val watcher = mBinding.editQuery.doAfterTextChanged { trySend(it.toString()) }
                awaitClose { mBinding.editQuery.removeTextChangedListener(watcher) }
            }.collect {
                name = it
                if (name.isEmpty()) {
                    mBinding.tvSearchCancel.text = "取消"
                    showHot()
                } else {
                    // A change caused by a search request consumes the flag and searches; plain
                    // typing only refreshes suggestions.
                    if (isClick) {
                        mBinding.tvSearchCancel.text = "取消"
                        isClick = false
                        getSearchData(name)
                    } else {
                        mBinding.tvSearchCancel.text = "搜索"
                        showTip()
                    }
                }
            }
        }

        mBinding.editQuery.setOnEditorActionListener(SearchEditorActionListener(mBinding, this))
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Replaces any "推荐" or "首页" entry with Type(0, "全部"), keeping order and size. For example,
        // [推荐, A, B] becomes [全部, A, B].
        typeList = AppData.typeList.mapIndexed { _, type ->
            if (type.type_name == "推荐" || type.type_name == "首页") {
                Type(0, type_name = "全部")
            } else {
                type
            }
        }
        setTitleView(mBinding.searchBack)

        // Two row types: getHistory yields at most one HistoryData row followed by exactly one
        // HotData row.
        mBinding.recyclerSearchHot.linear().setup {
            addType<HistoryData>(R.layout.search_history_data_item)
            addType<HotData>(R.layout.item_hot)
            onCreate(SearchRecyclerCreateHandler(this@SearchActivity))
            onBind(SearchItemBinder(this@SearchActivity, mBinding, this))
        }

        mBinding.recyclerSearchTip.linear().divider {
            setDivider(1, true)
            setColor(ResourceUtils.getColorById(R.color.color_EEE))
        }.setup {
            addType<SearchTip>(R.layout.item_search_tip)
            onClick(R.id.tip_item, SearchTipClick(mBinding, this@SearchActivity))
        }

        mBinding.tabSearch.tabMode = 2
        mBinding.tabSearch.contentAdapter =
            object : KDTabAdapter() {
                override fun getTabCount(): Int {
                    return typeList.size
                }

                override fun createTab(i: Int): KDTab {
                    val tab =
                        KDColorMorphingTextTab(
                            this@SearchActivity.requireActivity(),
                            typeList[i].type_name
                        )
                    tab.horizontalPadding = 12f
                    tab.setSelectedTextSize(16f)
                    tab.setNormalTextSize(13f)
                    tab.isResizeWithFontSize = true
                    tab.setSelectedTextColor(
                        ContextCompat.getColor(this@SearchActivity.requireActivity(), R.color.them_blue)
                    )
                    tab.setNormalTextColor(
                        ContextCompat.getColor(this@SearchActivity.requireActivity(), R.color.textColor)
                    )
                    // Each tab gets its own index so the click can select the matching page.
                    tab.setOnClickListener(SearchTabClickListener(mBinding, i))
                    return tab
                }

                override fun createIndicator(): KDTabIndicator? {
                    // No indicator; the selected tab is shown only by the colour and text-size
                    // change set above.
                    return null
                }
            }

        for (i in typeList.indices) {
            // One fragment per type, each receiving its Type under the "type" argument, so pages
            // line up with tabs by index.
            fragmentList.add(SearchFragment().apply { withArguments("type" to typeList[i]) })
        }
        fragmentAdapter.setFragmentList(fragmentList)
        mBinding.pagerSearch.offscreenPageLimit = typeList.size
        mBinding.pagerSearch.adapter = fragmentAdapter
        mBinding.tabSearch.setViewPager2(mBinding.pagerSearch)

        // 搜索说明
        val tongzhi = AppData.tongzhi
        // Either the markdown search notice or, failing that, a native ad fills the area below;
        // never both.
        if (tongzhi.searchShow) {
            // Renders searchContent with HTML, Glide image, table and custom plugins into a
            // TextView added to frWeb; LinkMovementMethod makes its links tappable.
            val builder: Markwon = Markwon.builder(requireActivity())
                .usePlugin(HtmlPlugin.create())
                .usePlugin(GlideImagesPlugin.create(requireActivity()))
                .usePlugin(TablePlugin.create(requireActivity()))
                .usePlugin(CustomMarkwonPlugin())
                .build()
            val textView = TextView(requireActivity())
            textView.movementMethod = LinkMovementMethod.getInstance()
            val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            textView.layoutParams = layoutParams
            mBinding.frWeb.addView(textView)
            builder.setMarkdown(textView, tongzhi.searchContent)
        } else {
            // 搜索原生广告
            if (AdConfigStore.isAdEnabled() && AdConfigStore.adSearchNative && !UserState.isAdFree()) {
                loadNative(mBinding.frAd)
            }
        }
        onBackPressedDispatcher.addCallback(this, onBackPress)
    }

    private val onBackPress = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Decides by visibility. On the hot panel, back finishes; with tips or results
            // showing, clearing the text makes the collector return to the hot panel.
            if (mBinding.stateTip.visibility != View.VISIBLE && mBinding.llContent.visibility != View.VISIBLE) {
                finish()
            } else {
                mBinding.editQuery.setText("")
            }
        }
    }

    /**
     * For example, 15 history entries give one HistoryData titled "搜索历史" holding the first 12,
     * then HotData. With no history, only HotData is returned.
     */
    fun getHistory(list: List<Hot>): List<Any> {
        val listType = mutableListOf<Any>()
        val history = SearchHistoryStore.getHistoryList()

        if (history.isNotEmpty()) {
            val newList = if (history.size > 12) history.take(12) else history
            listType.add(HistoryData("搜索历史", newList))
        }
        listType.add(HotData(list))

        return listType
    }

    @SuppressLint("NotifyDataSetChanged")
    fun getSearchData(name: String = "") {
        if (name.isNotEmpty()) {
            showContent()
            dataViewModel.searchName.postValue(name)
            val searchHistory = SearchHistoryBean(
                name = name,
                tag = 0,
                createTime = System.currentTimeMillis()
            )
            // 最近搜索，可以搜索重复的，更新搜索时间
            val bean = SearchHistoryStore.getBox().query()
                .equal(SearchHistoryBean_.name, searchHistory.name, QueryBuilder.StringOrder.CASE_SENSITIVE)
                .equal(SearchHistoryBean_.tag, searchHistory.tag.toLong()).build().findFirst()
            bean?.let { it.createTime = System.currentTimeMillis() }
            SearchHistoryStore.getBox().put(bean ?: searchHistory)
        } else {
            showHot()
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun showTip() {
        mBinding.stateTip.visibility = View.VISIBLE
        mBinding.refreshSearch.visibility = View.GONE
        mBinding.llContent.visibility = View.GONE
        mBinding.tabSearch.setCurrentItem(0)
        mBinding.pagerSearch.currentItem = 0

        job?.cancel()
        mBinding.stateTip.onRefresh {
            job = scope {
                SearchTipLoader(this@SearchActivity, mBinding).load(this)
            }
        }.showLoading()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun showHot() {
        mBinding.recyclerSearchHot.bindingAdapter.models = getHistory(hotBeans)
        mBinding.refreshSearch.visibility = View.VISIBLE
        mBinding.llContent.visibility = View.GONE
        mBinding.stateTip.visibility = View.GONE
        mBinding.recyclerSearchTip.bindingAdapter.models = null
        mBinding.tabSearch.setCurrentItem(0)
        mBinding.pagerSearch.currentItem = 0
    }

    /**
     * Shows the result panel for a new query, dropping suggestions and starting again on the first
     * tab.
     */
    private fun showContent() {
        mBinding.refreshSearch.visibility = View.GONE
        mBinding.llContent.visibility = View.VISIBLE
        mBinding.stateTip.visibility = View.GONE
        mBinding.recyclerSearchTip.bindingAdapter.models = null

        mBinding.tabSearch.setCurrentItem(0)
        mBinding.pagerSearch.currentItem = 0
    }

    override fun onDestroy() {
        // Cancels the suggestion load before the activity tears down, then releases the ad
        // controller.
        job?.cancel()
        super.onDestroy()
        ad?.destroy()
    }

    private fun loadNative(container: FrameLayout) {
        // The controller is created once, holding this activity only through a SoftReference;
        // later calls reuse it.
        if (ad == null) {
            ad = AdController(SoftReference<Activity>(this))
        }
        ad?.showFeedAd(AdConfigStore.nativeId, container)
    }

    companion object {
        @JvmStatic
        fun onBackClick(activity: SearchActivity, view: View) = activity.finish()

        @JvmStatic
        fun onEditorAction(activity: SearchActivity, binding: ActivitySearchBinding, view: TextView, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                if (activity.name.isNotEmpty()) {
                    activity.isClick = true
                    binding.editQuery.setText(activity.name)
                    binding.editQuery.setSelection(activity.name.length)
                } else {
                    ToastUtils.show("请输入搜索内容")
                }
            }
            return false
        }
    }
}
