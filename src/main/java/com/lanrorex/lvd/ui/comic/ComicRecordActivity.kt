/*
 * Lists the comics kept in SearchHistoryStore's comic records and opens a tapped comic with its
 * own intent. The list is read again each time the screen comes back to the front.
 */
package com.lanrorex.lvd.ui.comic

import android.os.Bundle
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lanrorex.lvd.bean.ComicBean
import com.lanrorex.lvd.databinding.ActivityComicBinding
import com.rnvgnqca.chj.R
import com.welvivio.core.base.BaseActivity
import store.SearchHistoryStore

/** The comic shelf: the comics read, the last read first; a comic opens its chapters. */
class ComicRecordActivity : BaseActivity<ActivityComicBinding>(R.layout.activity_comic) {

    override fun initView(savedInstanceState: Bundle?) {
        setTitleView(mBinding.titleBar)
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) = finish()
        })
        mBinding.comicRecycler.linear().setup {
            addType<ComicBean>(R.layout.comic_item)
            onClick(R.id.item) { startActivity(getModel<ComicBean>().intent(this@ComicRecordActivity)) }
        }
        // toList gives the adapter its own list, so later changes to the records show only at the
        // next refresh.
        mBinding.refreshRecord.onRefresh { addData(SearchHistoryStore.comicRecords.toList()) { false } }
    }

    override fun onResume() {
        super.onResume()
        // showLoading runs the refresh handler above, so comics recorded on other screens appear
        // on return.
        mBinding.refreshRecord.showLoading()
    }
}
