// Stand-in for drake Net (not served): the global settings that requests read. Written from the
// calls the app makes; requests really go out through OkHttp.
package com.drake.net

import android.content.Context

import com.drake.net.convert.NetConverter

import okhttp3.OkHttpClient

object NetConfig {
    var host: String = ""
    var converter: NetConverter = NetConverter.DEFAULT
    var okHttpClient: OkHttpClient = OkHttpClient()

    fun initialize(host: String = "", context: Context? = null, config: OkHttpClient.Builder.() -> Unit = {}) {
        this.host = host
        okHttpClient = OkHttpClient.Builder().apply(config).build()
    }
}

/** Sets the converter that turns every response into the type a request asks for. */
fun OkHttpClient.Builder.setConverter(converter: NetConverter): OkHttpClient.Builder = apply {
    NetConfig.converter = converter
}
