/*
 * Lists the feedback the account has sent. Rows are bound by FeedListItemBinder, and each refresh
 * runs loadFeedList in a scope tied to the refresh layout, which fills the list.
 */
package com.lanrorex.lvd.ui.mine.feedback

import android.os.Bundle
import appdata.AppData
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.utils.scope
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lanrorex.lvd.bean.Feedback
import com.lanrorex.lvd.databinding.ActivityFeedListBinding
import com.rnvgnqca.chj.R
import com.welvivio.core.base.BaseActivity

/** The feedback the logged-in account has sent, newest first. */
class FeedListActivity : BaseActivity<ActivityFeedListBinding>(R.layout.activity_feed_list) {

    /**
     * Read from AppData on each access, so a change of login is picked up on the next refresh.
     */
    val user get() = AppData.userInfo

    override fun initView(savedInstanceState: Bundle?) {
        setTitleView(mBinding.titleBar)
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) = finish()
        })
        mBinding.rv.linear().setup {
            addType<Feedback>(R.layout.feedback_item)
            onBind(FeedListItemBinder(this@FeedListActivity))
        }
    }

    override fun initData() {
        // Only refresh loads data; the list has no further pages.
        mBinding.page.setEnableLoadMore(false)
        mBinding.page.onRefresh {
            // showLoading starts the first refresh.
            scope { loadFeedList(this@FeedListActivity, this@onRefresh) }
        }.showLoading()
    }
}
