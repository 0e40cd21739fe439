package com.lanrorex.lvd.ui.player.fragment

import com.drake.net.scope.AndroidScope

// Errors are ignored.
internal val CommentErrorHandler: AndroidScope.(Throwable) -> Unit = {
}
