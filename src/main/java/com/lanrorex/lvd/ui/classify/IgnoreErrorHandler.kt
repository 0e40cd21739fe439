/*
 * Scope error handler that discards every error without reporting it.
 */
package com.lanrorex.lvd.ui.classify

import com.drake.net.scope.AndroidScope

object IgnoreErrorHandler : (AndroidScope, Throwable) -> Unit {

    override fun invoke(scope: AndroidScope, error: Throwable) {

    }
}
