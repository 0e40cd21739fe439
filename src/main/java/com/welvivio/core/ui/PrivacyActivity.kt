package com.welvivio.core.ui

import android.os.Bundle

import app.binding.AssetReader

import com.rnvgnqca.chj.R
import com.welvivio.core.base.BaseActivity
import com.welvivio.core.databinding.ActivityPrivacyBinding

/** Shows the privacy policy (type "YSZC") or the user agreement (type "YHXY"). */
class PrivacyActivity : BaseActivity<ActivityPrivacyBinding>(R.layout.activity_privacy) {

    override fun initView(savedInstanceState: Bundle?) {
        val type = intent.getStringExtra("type") ?: "YSZC"
        mBinding.tvTitle.setText(if (type == "YHXY") R.string.user_agreement else R.string.privacy_policy)
        mBinding.tvContent.text = AssetReader.readAssetFile("privacy/$type.txt")
        mBinding.ivBack.setOnClickListener { finish() }
    }
}
