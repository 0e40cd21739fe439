package net

import android.app.Application

import com.drake.net.convert.NetConverter
import com.drake.net.setConverter
import com.lanrorex.lvd.bean.Host

import java.io.IOException

import okhttp3.Cache
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * The client of the app's server: its converter, an HTTP cache, the default timeouts and log, and a
 * fail-over that sends a request that could not reach one host to the next host of the list.
 */
class NetSetup(
    private val app: Application,
    private val converter: NetConverter,
    private val hosts: Host,
    private val clientSetup: (OkHttpClient.Builder) -> Unit,
    private val callback: Interceptor
) : (OkHttpClient.Builder) -> Unit {

    override fun invoke(builder: OkHttpClient.Builder) {
        builder.setConverter(converter)
        builder.cache(Cache(NetManager.cacheDir(), 50L * 1024 * 1024))
        clientSetup(builder)
        builder.addInterceptor(Interceptor { chain -> failOver(chain) })
        builder.addInterceptor(callback)
    }

    private fun failOver(chain: Interceptor.Chain): okhttp3.Response {
        val request = chain.request()
        val url = request.url
        val from = hosts.indexOfFirst { it.toHttpUrlOrNull()?.host == url.host && it.toHttpUrlOrNull()?.port == url.port }
        var error: IOException? = null
        for (i in (if (from < 0) listOf(-1) else (from until hosts.size))) {
            val target = if (i < 0) url else hosts[i].toHttpUrlOrNull()?.let {
                url.newBuilder().scheme(it.scheme).host(it.host).port(it.port).build()
            } ?: continue
            try {
                return chain.proceed(request.newBuilder().url(target).build())
            } catch (e: IOException) {
                error = e
            }
        }
        throw error ?: IOException("No host for $url")
    }
}
