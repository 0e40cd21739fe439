package com.lanrorex.lvd.ui.mine.register

import com.drake.net.request.BodyRequest
import com.lanrorex.lvd.bean.UserData
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * Builds a suspend block that fills the form before the request is sent, so the request sees
 * every field. execute() blocks, so the caller supplies an IO dispatcher.
 */
@OptIn(ExperimentalStdlibApi::class)
fun loginPost(
    postUrl: String,
    body: Any?,
    block: ((BodyRequest) -> Unit)?
): suspend CoroutineScope.() -> UserData = {
    val request = BodyRequest()
    request.setPath(postUrl)
    request.method = "POST"
    block?.invoke(request)
    request.execute<UserData>(typeOf<UserData>().javaType)
}
