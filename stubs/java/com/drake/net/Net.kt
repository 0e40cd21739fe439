// Stand-in for drake Net (not served): Get/Post/Put start a request on the IO dispatcher and give
// a Deferred of the converted response.
package com.drake.net

import com.drake.net.request.BodyRequest
import com.drake.net.request.UrlRequest

import kotlin.reflect.javaType
import kotlin.reflect.typeOf

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Net's Get, Post and Put run their async with a SupervisorJob. The async here has none, so it is
 * a child of the calling coroutine, and a failed request also cancels that coroutine even before
 * await is called.
 */
@OptIn(ExperimentalStdlibApi::class)
inline fun <reified M> CoroutineScope.Get(path: String, tag: Any? = null, noinline block: (UrlRequest.() -> Unit)? = null): Deferred<M> =
    async(Dispatchers.IO) {
        UrlRequest().apply { setPath(path); this.tag = tag; block?.invoke(this) }.execute(typeOf<M>().javaType)
    }

@OptIn(ExperimentalStdlibApi::class)
inline fun <reified M> CoroutineScope.Post(path: String, tag: Any? = null, noinline block: (BodyRequest.() -> Unit)? = null): Deferred<M> =
    async(Dispatchers.IO) {
        BodyRequest().apply { method = "POST"; setPath(path); this.tag = tag; block?.invoke(this) }.execute(typeOf<M>().javaType)
    }

@OptIn(ExperimentalStdlibApi::class)
inline fun <reified M> CoroutineScope.Put(path: String, tag: Any? = null, noinline block: (BodyRequest.() -> Unit)? = null): Deferred<M> =
    async(Dispatchers.IO) {
        BodyRequest().apply { method = "PUT"; setPath(path); this.tag = tag; block?.invoke(this) }.execute(typeOf<M>().javaType)
    }
