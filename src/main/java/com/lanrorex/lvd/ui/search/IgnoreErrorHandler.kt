package com.lanrorex.lvd.ui.search

import com.drake.net.scope.AndroidScope

/**
 * 错误处理
 */
object IgnoreErrorHandler : (AndroidScope, Throwable) -> Unit by { _, _ ->

}
