/*
 * Game screen with one tab page per local rule of type 3, plus a search that scrapes an HTML
 * results page. initView reads the rules, keeps the rule titled "搜索" for search, and gives every
 * other rule a GameFragment page and a tab title; typeList and fragmentList are filled together,
 * so tab i matches pager page i. The search button cancels any running job and calls searchData,
 * which hides the tabs and pager, fetches and parses the page, and fills the list with GameBeans.
 * Clearing the field, directly or through back, cancels the job and brings the tabs back.
 */
package com.lanrorex.lvd.ui.game

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Get
import com.drake.net.scope.AndroidScope
import com.drake.net.utils.scopeDialog
import com.drake.tooltip.dialog.BubbleDialog
import com.welvivio.core.base.BaseActivity
import com.welvivio.core.base.LFragmentAdapter
import com.welvivio.core.weight.kdtablelayout.KDTabAdapter
import com.welvivio.core.weight.kdtablelayout.KDTabIndicator
import com.welvivio.core.weight.kdtablelayout.widget.KDTab
import com.welvivio.core.weight.kdtablelayout.widget.tab.KDColorClipTextTab
import com.blankj.utilcode.util.KeyboardUtils
import com.lanrorex.lvd.bean.GameBean
import com.lanrorex.lvd.bean.RuleData
import com.lanrorex.lvd.databinding.ActivityGameBinding
import com.rnvgnqca.chj.R
import app.binding.ViewStyler
import extras.withArguments
import kotlinx.coroutines.cancel
import org.seimicrawler.xpath.JXDocument
import org.seimicrawler.xpath.JXNode
import settings.RuleReader
import toast.ToastUtils
import java.net.URLEncoder
import java.util.ArrayList

class GameActivity : BaseActivity<ActivityGameBinding>(R.layout.activity_game) {
    /**
     * Latest search scope; the search button and every text change cancel it before anything else
     * happens.
     */
    private var job: AndroidScope? = null
    private val typeList = ArrayList<String>()
    private val fragmentList = ArrayList<Fragment>()
    /**
     * Starts as a default Rule and is replaced only by a type 3 rule titled "搜索"; without one,
     * searchData uses the default's fields.
     */
    private var rule = RuleData.Rule()
    private val bubbleDialog by lazy { BubbleDialog(this) }

    private val fragmentAdapter by lazy { LFragmentAdapter(this) }

    private fun searchData(keyword: String) {
        // Hiding tabs and pager first shows the state layout at once; the back callback checks
        // this visibility to decide whether to clear or finish.
        mBinding.stateGameHome.visibility = View.VISIBLE
        mBinding.tabGame.visibility = View.GONE
        mBinding.pagerGame.visibility = View.GONE
        // scopeDialog shows bubbleDialog while the block runs; the scope is kept in job so it can
        // be cancelled.
        job = scopeDialog(bubbleDialog) {
            val searchRule = rule.search_rule
            // The request URL is the rule's url with the typed text appended, URL-encoded.
            val html = Get<String>(searchRule.url + URLEncoder.encode(keyword, "UTF-8")) {
                searchRule.headers.forEach { header ->
                    addHeader(header.headKey, header.headValue)
                }
            }.await()
            //执行html解析
            val doc = JXDocument.create(html)
            // ruleLinkList picks one node per result; the per-item selectors below are taken from
            // the outer rule, not from search_rule, and run relative to each node.
            val queryList = doc.sel(searchRule.ruleLinkList)
            val gameList = arrayListOf<GameBean>()
            for (element in queryList) {
                val node = JXNode.create(element)
                var videoPageLink = node.selOne(rule.page_rule).asString()
                // Only relative links get the prefix: prefix P with "/g/1" gives P + "/g/1", while
                // a link starting with "http", or an empty prefix, leaves it as is.
                if (rule.linkPrefix.isNotEmpty() && !videoPageLink.startsWith("http")) {
                    videoPageLink = rule.linkPrefix + videoPageLink
                }
                val videoName = node.selOne(rule.name_rule).asString()
                val videoImg = node.selOne(rule.pic_rule).asString()
                //======================================标签======================================
                val sb = StringBuffer()
                // Each description match is followed by a space, so matches "A" and "B" give "A B
                // " with the trailing space kept.
                for (item in node.sel(rule.description_rule)) {
                    sb.append("$item ")
                }
                val desc = sb.toString()
                //======================================标签======================================
                gameList.add(
                    GameBean(
                        videoImg,
                        videoName,
                        videoPageLink,
                        desc
                    )
                )
            }
            // Zero parsed nodes shows the empty state rather than an empty list.
            if (gameList.isNotEmpty()) {
                mBinding.stateGameHome.showContent()
                mBinding.recyclerGameHome.bindingAdapter.models = gameList
            } else {
                mBinding.stateGameHome.showEmpty(
                    null
                )
            }
        }.catch {
            // Any failure in the request or the parsing lands here and shows the error state.
            mBinding.stateGameHome.showError(
                null
            )
        }
    }

    /**
     * Only toggles visibility; the last results stay bound to the list for the next search.
     */
    private fun showHome() {
        mBinding.stateGameHome.visibility = View.GONE
        mBinding.tabGame.visibility = View.VISIBLE
        mBinding.pagerGame.visibility = View.VISIBLE
    }

    override fun initData() {
        // Rows use item_game; taps on game_item go to GameItemClickAction, which gets both this
        // adapter setup and the activity.
        mBinding.recyclerGameHome.linear()
            .setup {
                addType<GameBean>(R.layout.item_game)
                onClick(R.id.game_item, GameItemClickAction(this, this@GameActivity))
            }

        mBinding.editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            // Cancelling on every edit stops an in-flight search as soon as the text changes; only
            // an empty field restores the tabs, other text keeps the results showing.
            override fun afterTextChanged(editable: Editable?) {
                job?.cancel()
                if (editable.isNullOrEmpty()) showHome()
            }
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleView(mBinding.llGame)
        ViewStyler.setThrottledClickListener(View.OnClickListener { onBackButtonClick(this, it) }, mBinding.ivBack)
        ViewStyler.setThrottledClickListener(View.OnClickListener {
            val text = mBinding.editSearch.text?.toString() ?: ""
            // Empty input shows a toast and starts no search.
            if (text.isEmpty()) {
                ToastUtils.show("请输入搜索词")
                return@OnClickListener
            }
            KeyboardUtils.hideSoftInput(mBinding.editSearch)
            job?.cancel()
            searchData(text)
        }, mBinding.tvSearchGame)
        val localRuleList = RuleReader.read().rules
        //======================================处理本地类别======================================
        val localRuleTypeList = ArrayList<RuleData.Rule>()
        for (i in localRuleList) {
            if (i.type == 3) {
                localRuleTypeList.add(i)
            }
        }
        // With no type 3 rules this returns before the tab adapter, pager and back callback are
        // set, so back keeps its default behaviour.
        if (localRuleTypeList.isEmpty()) return
        localRuleTypeList.forEach {
            // If several rules are titled "搜索", the last one wins; none of them gets a tab.
            if (it.title == "搜索") rule = it else {
                typeList.add(it.title)
                val fragment = GameFragment()
                fragment.withArguments("rule" to it)
                fragmentList.add(fragment)
            }
        }
        //======================================处理本地类别======================================
        //======================================处理上层ui======================================
        mBinding.tabGame.setContentAdapter(object : KDTabAdapter() {
            // Same as fragmentList.size, since each non-search rule adds one entry to both lists.
            override fun getTabCount(): Int = typeList.size

            // Returning null draws no indicator under the tabs.
            override fun createIndicator(): KDTabIndicator? {
                return null
            }

            override fun createTab(index: Int): KDTab {
                return KDColorClipTextTab(requireActivity(), typeList[index]).apply {
                    setHorizontalPadding(8f)
                    setSelectedBold(true)
                    setSelectedTextSize(18f)
                    setNormalTextSize(14f)
                    setResizeWithFontSize(true)
                    setSelectedTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.picTopBgColor
                        )
                    )
                    setNormalTextColor(
                        ContextCompat.getColor(
                            requireActivity(),
                            R.color.picTopBgColor2
                        )
                    )
                    // Jumps straight to the matching page without scroll animation.
                    setOnClickListener {
                        mBinding.pagerGame.setCurrentItem(index, false)
                    }
                }
            }

        })
        //======================================处理上层ui======================================
        //======================================处理fragment======================================
        fragmentAdapter.setFragmentList(fragmentList)
        mBinding.pagerGame.run {
            // Keeps every tab page alive, so switching tabs does not recreate them; the pager
            // takes no limit under 1, as when the search rule is the only type 3 rule.
            offscreenPageLimit = fragmentList.size.coerceAtLeast(1)
            adapter = fragmentAdapter
        }
        mBinding.tabGame.setViewPager2(mBinding.pagerGame)

        onBackPressedDispatcher.addCallback(onBackPress)
    }

    /**
     * Always enabled: with results showing, clearing the text fires afterTextChanged, which
     * cancels the job and calls showHome; otherwise the screen closes.
     */
    private val onBackPress = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (mBinding.stateGameHome.visibility == View.VISIBLE) {
                mBinding.editSearch.setText("")
            } else {
                finish()
            }
        }
    }

    companion object {
        /**
         * Used by the throttled listener on ivBack; it only finishes the given activity.
         */
        @JvmStatic
        fun onBackButtonClick(activity: GameActivity, view: View) = activity.finish()
    }
}
