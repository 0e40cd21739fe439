/*
 * Lists the novel page for type 37 as section titles, each followed by its books, all loaded in
 * one request on refresh. Tapping a section opens its catalogue by link.
 */
package com.lanrorex.lvd.ui.novel

import android.os.Bundle
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Get
import com.drake.net.utils.scope
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lanrorex.lvd.bean.NGBean
import com.lanrorex.lvd.databinding.ActivityNovelListBinding
import com.lanrorex.lvd.ui.home.LCatalogActivity
import com.rnvgnqca.chj.R
import com.welvivio.core.base.BaseActivity
import network.setupRequest

/** The novels of the novel page, section by section; a section opens its catalogue. */
class NovelListActivity : BaseActivity<ActivityNovelListBinding>(R.layout.activity_novel_list) {

    override fun initView(savedInstanceState: Bundle?) {
        setTitleView(mBinding.titleBar)
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) = finish()
        })
        mBinding.recyclerList.linear().setup {
            addType<NGBean.Content>(R.layout.novel_title_item)
            addType<NGBean.Content.Model>(R.layout.ng_land_item)
            onClick(R.id.item) {
                (_data as? NGBean.Content)?.let { LCatalogActivity.open(this@NovelListActivity, it.link) }
            }
        }
    }

    override fun initData() {
        mBinding.refreshList.onRefresh {
            scope {
                val data = Get<NGBean>("/api.php/v1.home/ng?type_id=37") { setupRequest(this) }.await()
                // Rows are flattened as A, a1, a2, B, b1, and returning false ends paging after
                // the one page.
                addData(data.contents.flatMap { listOf(it) + it.models }) { false }
            }
        }.showLoading()
    }
}
