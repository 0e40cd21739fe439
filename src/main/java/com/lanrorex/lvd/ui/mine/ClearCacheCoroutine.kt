package com.lanrorex.lvd.ui.mine

import com.blankj.utilcode.util.CleanUtils
import com.blankj.utilcode.util.FileUtils
import com.drake.net.utils.withIO
import toast.ToastUtils

suspend fun MineFragment.ClearCacheCoroutine() {
    val cacheDir = requireActivity().cacheDir
    // Clearing runs off the main thread; the toast waits until it finishes.
    val size = withIO {
        val size = FileUtils.getSize(cacheDir)
        CleanUtils.cleanInternalCache()
        size
    }
    ToastUtils.show("清除成功，已清理$size")
}
