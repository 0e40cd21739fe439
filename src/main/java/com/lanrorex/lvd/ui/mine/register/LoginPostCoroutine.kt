package com.lanrorex.lvd.ui.mine.register

import builder.RequestUtils
import com.bytedance.sdk.openadsdk.core.component.reward.view.lp.b_2
import com.drake.net.exception.ConvertException
import com.drake.net.exception.NetException
import com.lanrorex.lvd.bean.UserData
import config.NetSettings
import converter.ConverterUtils
import factory.RequestFactory
import http.FormRequest
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Builds a suspend block that fills the form before the request interceptor runs, so the
 * interceptor sees every field. execute() blocks, so the caller supplies an IO dispatcher.
 */
@OptIn(ExperimentalStdlibApi::class)
fun LoginPostCoroutine(
    postUrl: String,
    body: Any?,
    block: ((FormRequest) -> Unit)?
): suspend CoroutineScope.() -> UserData = {
    val request = RequestFactory.create(this)
    request.setPath(postUrl)
    request.method = 5
    b_2.b(coroutineContext, CoroutineExceptionHandler.Key, request, body)
    block?.invoke(request)
    NetSettings.requestInterceptor?.intercept(request)
    val okHttpRequest = RequestUtils.buildRequest(UserData::class.java, request.requestBuilder, request)
    val response = request.okHttpClient.newCall(okHttpRequest).execute()
    try {
        // Converts the response body into UserData.
        ConverterUtils.converterOf(response.request).convert(typeOf<UserData>().javaType, response) as UserData
    } catch (e: CancellationException) {
        // Cancellation and network exceptions propagate unchanged.
        throw e
    } catch (e: NetException) {
        throw e
    } catch (e: Throwable) {
        // Any other converter failure is wrapped with the response attached.
        throw ConvertException(response, "An unexpected error occurred in the converter", e)
    }
}
