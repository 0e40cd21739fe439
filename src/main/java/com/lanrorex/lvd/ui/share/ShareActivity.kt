/*
 * Shows the configured share message and link, and shares both as plain text through a chooser. An
 * invite row shows the user's invite code and opens the welfare page, or the login page when the
 * account is empty.
 */
package com.lanrorex.lvd.ui.share

import android.content.Intent
import android.os.Bundle

import app.binding.ViewStyler.setThrottledClickListener
import appdata.AppData

import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.databinding.ActivityShareBinding
import com.lanrorex.lvd.ui.mine.register.LoginActivity
import com.rnvgnqca.chj.R

import settings.AppConfigStore

/** The config's share text and link, sent with a share intent; the invite part opens the welfare page. */
class ShareActivity : LBaseActivity<ActivityShareBinding>(R.layout.activity_share) {
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.run {
            setTitleView(titleBar)
            titleBar.setOnTitleBarListener(object : OnTitleBarListener {
                override fun onLeftClick(titleBar: TitleBar) = finish()
                override fun onTitleClick(titleBar: TitleBar) {}
                override fun onRightClick(titleBar: TitleBar) {}
            })
            tvShareMsg.text = AppConfigStore.shareMsg
            tvShareUrl.text = AppConfigStore.shareUrl
            setThrottledClickListener({
                val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, "${AppConfigStore.shareMsg}\n${AppConfigStore.shareUrl}")
                startActivity(Intent.createChooser(send, "分享APP"))
            }, tvShare)
        }
    }

    /**
     * Reads the user on each resume rather than once in initView, so the invite row reflects a
     * login made on the login page after returning here.
     */
    override fun onResume() {
        super.onResume()
        val user = AppData.userInfo
        mBinding.tvInviteCode.text = if (user.account.isEmpty()) "登录后邀请好友领奖励" else "我的邀请码：${user.personCode}"
        // The listener is set again on every resume, so its target matches the login state
        // captured at this resume.
        setThrottledClickListener({
            startActivity(Intent(this, if (user.account.isEmpty()) LoginActivity::class.java else WelfareActivity::class.java))
        }, mBinding.llInvite)
    }
}
