package com.lanrorex.lvd.ui

import com.bytedance.sdk.openadsdk.TTAdSdk

/** Reports the ad SDK's start as true (ready) or false (failed). */
class AdInitCallback(private val callback: (Boolean) -> Unit) : TTAdSdk.Callback {
    override fun success() = callback(true)

    override fun fail(code: Int, msg: String?) = callback(false)
}
