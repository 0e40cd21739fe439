// Stand-in for drake Net (not served): how far a download has come.
package com.drake.net.component

class Progress(var totalByteCount: Long = -1) {
    var currentByteCount: Long = 0
    var finish: Boolean = false

    /** Percent done, 0 to 100; 100 once finished even when the length was unknown. */
    fun progress(): Int = when {
        finish -> 100
        totalByteCount <= 0 -> 0
        else -> (currentByteCount * 100 / totalByteCount).toInt()
    }
}
