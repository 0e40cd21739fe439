package com.welvivio.core.ui

import android.os.Bundle

import app.binding.AssetReader

import com.rnvgnqca.chj.R
import com.welvivio.core.base.BaseActivity
import com.welvivio.core.databinding.ActivityPrivacyBinding

/** Shows a document by its type: the disclaimer "MZSM", the user convention "YHGY", the user agreement "YHXY" or the privacy policy "YSZC". */
class PrivacyActivity : BaseActivity<ActivityPrivacyBinding>(R.layout.activity_privacy) {

    override fun initView(savedInstanceState: Bundle?) {
        val type = intent.getStringExtra("type") ?: "YSZC"
        mBinding.tvTitle.setText(when (type) {
            "MZSM" -> R.string.disclaimer
            "YHGY" -> R.string.user_convention
            "YHXY" -> R.string.user_agreement
            else -> R.string.privacy_policy
        })
        mBinding.tvContent.text = AssetReader.readAssetFile("privacy/$type.txt")
        mBinding.ivBack.setOnClickListener { finish() }
    }
}
