/*
 * Applies the shared setupRequest configuration to every UrlRequest passed in.
 */
package com.lanrorex.lvd.ui.topic

import com.drake.net.request.UrlRequest
import network.setupRequest

object TopicRequestInit : (UrlRequest) -> Unit {
    override fun invoke(request: UrlRequest) {
        setupRequest(request)
    }
}
