/*
 * Fills the welfare page's binding with the current user, the number of invites made, and a target
 * count taken from four configured thresholds.
 */
package com.lanrorex.lvd.ui.share

import android.os.Bundle

import appdata.AppData

import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.bean.User
import com.lanrorex.lvd.databinding.ActivityWelfareBinding
import com.rnvgnqca.chj.R

import settings.AppConfigStore

/** The invite reward: the user, the invites made and the next of the config's invite thresholds. */
class WelfareActivity : LBaseActivity<ActivityWelfareBinding>(R.layout.activity_welfare) {
    override fun initView(savedInstanceState: Bundle?) {
        val user = AppData.userInfo
        // A missing or non-numeric count is treated as 0.
        val count = user.invNumber.toIntOrNull() ?: 0
        val steps = listOf(AppConfigStore.yqNumberYi, AppConfigStore.yqNumberEr, AppConfigStore.yqNumberSan, AppConfigStore.yqNumberSi)
            .mapNotNull { it.toIntOrNull() }.sorted()
        mBinding.bean = User(uid = user.uid, nick_name = user.nickName.ifEmpty { user.account }, head_img = user.img)
        mBinding.imgId = R.mipmap.logo
        mBinding.count = count
        // Uses the first threshold above the count, else the highest, else 0. For thresholds 3, 5
        // and 10, a count of 5 gives 10 and a count of 12 also gives 10.
        mBinding.total = steps.firstOrNull { it > count } ?: steps.lastOrNull() ?: 0
        mBinding.executePendingBindings()
    }
}
