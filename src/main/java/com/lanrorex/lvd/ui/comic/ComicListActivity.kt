/*
 * Shows comic sections from one request, with each section's title row followed by its comics. A
 * tap on a comic starts the activity that the comic model's intent gives.
 */
package com.lanrorex.lvd.ui.comic

import android.os.Bundle
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.Get
import com.drake.net.utils.scope
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lanrorex.lvd.bean.NGBean
import com.lanrorex.lvd.databinding.ActivityComicListBinding
import com.rnvgnqca.chj.R
import com.welvivio.core.base.BaseActivity
import network.setupRequest

/** The comics of the comic page, section by section; a comic opens as it does there. */
class ComicListActivity : BaseActivity<ActivityComicListBinding>(R.layout.activity_comic_list) {

    override fun initView(savedInstanceState: Bundle?) {
        setTitleView(mBinding.titleBar)
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) = finish()
        })
        mBinding.recyclerList.linear().setup {
            addType<NGBean.Content>(R.layout.novel_title_item)
            addType<NGBean.Content.Model>(R.layout.ng_land_item)
            // Only Model rows open; the safe cast makes a tap on a section title do nothing.
            onClick(R.id.item) {
                (_data as? NGBean.Content.Model)?.let { startActivity(it.intent(this@ComicListActivity)) }
            }
        }
    }

    override fun initData() {
        mBinding.refreshList.onRefresh {
            scope {
                val data = Get<NGBean>("/api.php/v1.home/ng?type_id=38") { setupRequest(this) }.await()
                // The list is flattened in order, so section A with two comics and section B with
                // one become A, a1, a2, B, b1; the whole list is one page.
                addData(data.contents.flatMap { listOf(it) + it.models }) { false }
            }
        }.showLoading()
    }
}
