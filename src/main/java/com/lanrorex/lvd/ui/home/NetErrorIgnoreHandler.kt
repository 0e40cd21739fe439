package com.lanrorex.lvd.ui.home

import com.drake.net.scope.AndroidScope

// Errors are swallowed without any further handling
object NetErrorIgnoreHandler : (AndroidScope, Throwable) -> Unit {
    /**
     * Both the scope and the error argument go unused.
     */
    override fun invoke(scope: AndroidScope, error: Throwable) {}
}
