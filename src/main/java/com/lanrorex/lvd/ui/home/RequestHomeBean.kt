/*
 * Starts a GET for a HomeBean in the given scope and returns the deferred result, which
 * loadHomeData awaits.
 */
package com.lanrorex.lvd.ui.home

import com.drake.net.Get
import com.drake.net.request.UrlRequest
import com.lanrorex.lvd.bean.HomeBean
import kotlinx.coroutines.CoroutineScope

internal suspend fun requestHomeBean(receiver: CoroutineScope, url: String, tag: Any?, configure: ((UrlRequest) -> Unit)?) =
     receiver.Get<HomeBean>(url, tag, configure)
