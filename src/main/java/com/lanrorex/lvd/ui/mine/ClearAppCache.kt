/*
 * Sums the byte size of every file under the activity's cache directory and deletes its contents
 * on the IO dispatcher. It then toasts the freed size in readable units.
 */
package com.lanrorex.lvd.ui.mine

import android.text.format.Formatter
import com.drake.net.utils.withIO
import toast.ToastUtils

suspend fun MineFragment.clearAppCache() {
    val cacheDir = requireActivity().cacheDir
    val size = withIO {
        // The size is measured before anything is deleted, so the toast reports what was removed.
        // The cache directory itself is kept; only its children go, and a null listing deletes
        // nothing.
        val size = cacheDir.walkBottomUp().filter { it.isFile }.sumOf { it.length() }
        cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        size
    }
    ToastUtils.show("清除成功，已清理" + Formatter.formatFileSize(requireContext(), size))
}
