/*
 * Shows the pictures of one chapter, which is passed in with its rule. initData starts
 * ChapterContentLoader in a lifecycle-bound network scope and gives it the activity's view model.
 * observerData turns each value of contentComicData into the screen's state: the picture list, or
 * the empty view for null.
 */
package com.lanrorex.lvd.ui.comic

import android.os.Bundle
import androidx.activity.viewModels
import com.drake.brv.utils.linear
import com.drake.brv.utils.models
import com.drake.brv.utils.setup
import com.drake.net.utils.scopeNetLife
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lanrorex.lvd.bean.ComicChapter
import com.lanrorex.lvd.bean.RuleData
import com.lanrorex.lvd.bean.SearchRuleChapterData
import com.lanrorex.lvd.databinding.ActivityReadComicBinding
import com.rnvgnqca.chj.R
import com.welvivio.core.base.BaseActivity

/** The comic reader: the pictures of a chapter in order. */
class ReadComicActivity : BaseActivity<ActivityReadComicBinding>(R.layout.activity_read_comic) {
    /**
     * Scoped to this activity, so the loader and the observer use the same instance.
     */
    private val viewModel: SearchRuleViewModel by viewModels()
    private val rule by lazy { intent.getSerializableExtra("rule") as RuleData.Rule }
    private val chapter by lazy { intent.getSerializableExtra("chapter") as SearchRuleChapterData }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleView(mBinding.titleBar)
        mBinding.titleBar.setTitle(chapter.chapterTitle)
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) = finish()
        })
        mBinding.picRecycler.linear().setup {
            addType<ComicChapter>(R.layout.comic_content_item)
        }
    }

    override fun initData() {
        // The loading view stays until the observer sets another state.
        mBinding.stateComic.showLoading()
        scopeNetLife {
            ChapterContentLoader(rule, chapter, viewModel).load(this)
        }
    }

    override fun observerData() {
        viewModel.contentComicData.observe(this) { data ->
            if (data == null) {
                mBinding.stateComic.showEmpty()
            } else {
                // The pictures are shown in the order of picList.
                mBinding.picRecycler.models = data.picList
                mBinding.stateComic.showContent()
            }
        }
    }
}
