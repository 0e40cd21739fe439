/*
 * A shared adapter that applies the app-wide setupRequest to each home request built by Net.
 */
package com.lanrorex.lvd.ui.home

import com.drake.net.request.UrlRequest
import network.setupRequest

class RequestConfigurer : (UrlRequest) -> Unit {
    override fun invoke(it: UrlRequest) {
        setupRequest(it)
    }

    companion object {
        val instance = RequestConfigurer()
    }
}
