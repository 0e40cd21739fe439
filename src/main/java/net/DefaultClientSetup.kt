/*
 * Sets the client's timeouts: 10 seconds to connect, and 15 seconds each to read and to write.
 */
package net

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

/** Timeouts of every request. */
object DefaultClientSetup : (OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: OkHttpClient.Builder) {
        builder.connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
    }
}
