/*
 * Interceptor that logs the method, URL and status once the response returns; a call that throws
 * is not logged.
 */
package net

import android.util.Log

import okhttp3.Interceptor
import okhttp3.Response

/** Logs each request with its status. */
object DefaultRequestCallback : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        Log.d("Net", "${chain.request().method} ${chain.request().url} -> ${response.code}")
        return response
    }
}
