package com.lanrorex.lvd.ui.home

import com.drake.net.request.UrlRequest
import user.UserUtils

/**
 * Applies UserUtils' request setup to each request; one shared instance is used.
 */
class RequestConfigurer : (UrlRequest) -> Unit {
    override fun invoke(it: UrlRequest) {
        UserUtils.setupRequest(it)
    }

    companion object {
        val instance = RequestConfigurer()
    }
}
