/*
 * Shows the classify list for one video type. The type id and name come from the launching intent,
 * the bar is titled with the name, and a ClassifyFragment that is given Type(typeId, name) as its
 * "type" argument fills the container.
 */
package com.lanrorex.lvd.ui.classify

import android.os.Bundle
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.bean.Type
import com.lanrorex.lvd.databinding.ActivityClassifyBinding
import com.rnvgnqca.chj.R
import extras.withArguments

/** The classify page of a type under a title bar with its name. */
class ClassifyActivity : LBaseActivity<ActivityClassifyBinding>(R.layout.activity_classify) {
    val typeId by lazy { intent.getIntExtra("typeId", 0) }
    val name by lazy { intent.getStringExtra("name").orEmpty() }

    override fun initView(savedInstanceState: Bundle?) {
        setTitleView(mBinding.barClassify)
        mBinding.barClassify.titleView.text = name
        mBinding.barClassify.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) = finish()
        })
        // After a recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.fl_classify, ClassifyFragment().withArguments("type" to Type(typeId, name)))
                .commit()
        }
    }
}
