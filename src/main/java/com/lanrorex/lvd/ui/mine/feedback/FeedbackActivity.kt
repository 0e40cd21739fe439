/*
 * Offers four kinds of feedback as rows built in code. Tapping a row shows FeedbackDialog titled
 * with that kind, and the title bar's right button opens FeedListActivity.
 */
package com.lanrorex.lvd.ui.mine.feedback

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lanrorex.lvd.databinding.ActivityFeedbackBinding
import com.rnvgnqca.chj.R
import com.welvivio.core.base.BaseActivity

/** Feedback: each kind of problem opens the feedback sheet with its title; the right button shows the history. */
class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>(R.layout.activity_feedback) {

    override fun initView(savedInstanceState: Bundle?) {
        setTitleView(mBinding.titleBar)
        mBinding.titleBar.rightView.text = "反馈记录"
        mBinding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar) = finish()

            override fun onRightClick(titleBar: TitleBar) {
                startActivity(Intent(this@FeedbackActivity, FeedListActivity::class.java))
            }
        })
        // Each row is 50dp tall, converted to pixels; for example, density 3 gives 150 px.
        val height = (50 * resources.displayMetrics.density).toInt()
        for (kind in listOf("播放问题", "片源问题", "功能建议", "其他问题")) {
            mBinding.llTypes.addView(TextView(this).apply {
                text = kind
                textSize = 15f
                gravity = Gravity.CENTER_VERTICAL
                // The horizontal padding is a third of the row height, for example 50 px for a 150
                // px row.
                setPadding(height / 3, 0, height / 3, 0)
                // Every dialog uses the tag feedback, and its title wraps the kind in brackets,
                // for example 【播放问题】.
                setOnClickListener { FeedbackDialog("【$kind】").show(supportFragmentManager, "feedback") }
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height))
        }
    }
}
