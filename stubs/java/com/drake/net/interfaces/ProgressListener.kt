// Stand-in for drake Net (not served): told of a download's progress, at most once per interval
// (ms) and always at the end, on the thread that downloads.
package com.drake.net.interfaces

import com.drake.net.component.Progress

abstract class ProgressListener(var interval: Long = 500) {
    private var lastTime = 0L

    abstract fun onProgress(p: Progress)

    internal fun update(p: Progress) {
        val now = System.currentTimeMillis()
        if (p.finish || now - lastTime >= interval) {
            lastTime = now
            onProgress(p)
        }
    }
}
