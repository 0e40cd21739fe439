// Stand-in for drake Net (not served): a request being built. A path that is not absolute is
// joined to NetConfig.host; parameters go into the query (GET) or a form or JSON body (others).
package com.drake.net.request

import com.drake.net.NetConfig
import com.drake.net.exception.NetException
import com.drake.net.interfaces.ProgressListener
import com.drake.net.response.Download

import java.io.IOException
import java.lang.reflect.Type

import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MultipartBody
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

abstract class BaseRequest {
    var method: String = "GET"
    var tag: Any? = null
    lateinit var httpUrl: HttpUrl.Builder
    val okHttpRequest: Request.Builder = Request.Builder()
    private val download = Download()

    fun setPath(path: String) {
        // Net appends the path to NetConfig.host exactly as written. This stub trims slashes so
        // that exactly one separates the two, so a host ending in "/" and a path starting with "/"
        // still join with a single slash. A URL that cannot be parsed throws
        // IllegalArgumentException from toHttpUrl here, where Net throws its own URL parse
        // exception.
        val url = if (path.startsWith("http://") || path.startsWith("https://")) path else NetConfig.host.trimEnd('/') + "/" + path.trimStart('/')
        httpUrl = url.toHttpUrl().newBuilder()
    }

    open fun param(name: String, value: String?) {
        httpUrl.setQueryParameter(name, value)
    }

    fun addHeader(name: String, value: String) {
        okHttpRequest.addHeader(name, value)
    }

    fun setDownloadDir(name: String) {
        download.dir = name
    }

    fun setDownloadFileName(name: String) {
        download.fileName = name
    }

    fun addDownloadListener(progressListener: ProgressListener) {
        download.listeners.add(progressListener)
    }

    protected open fun body(): RequestBody? = null

    fun buildRequest(): Request = okHttpRequest.url(httpUrl.build()).method(method, body()).tag(tag).tag(Download::class.java, download).build()

    /** Sends the request on the calling thread and converts the response into [type]. */
    fun <M> execute(type: Type): M {
        val response = try {
            NetConfig.okHttpClient.newCall(buildRequest()).execute()
        } catch (e: IOException) {
            // This stub turns every IOException into a plain NetException. Net instead raises its
            // own subtypes, such as NetUnknownHostException or NetSocketTimeoutException.
            throw NetException(e.message, e)
        }
        @Suppress("UNCHECKED_CAST")
        return response.use { NetConfig.converter.onConvert<M>(type, it) as M }
    }
}

class UrlRequest : BaseRequest()

class BodyRequest : BaseRequest() {
    private val form = FormBody.Builder()
    private var json: JSONObject? = null
    private var multipart: MultipartBody.Builder? = null
    var body: RequestBody? = null
    val partBody: MultipartBody.Builder get() = multipart ?: MultipartBody.Builder().setType(MultipartBody.FORM).also { multipart = it }

    override fun param(name: String, value: String?) {
        if (value != null) form.add(name, value)
    }

    fun json(vararg body: Pair<String, Any?>) {
        val obj = json ?: JSONObject().also { json = it }
        body.forEach { (k, v) -> obj.put(k, v) }
    }

    override fun body(): RequestBody = body ?: multipart?.build() ?: json?.toString()?.toRequestBody("application/json; charset=utf-8".toMediaType())
        ?: form.build()
}
