package com.lanrorex.lvd.ui.mine

import cache.CacheManager
import coroutine.withIo
import toast.ToastUtils
import utils.FileSizeUtils

suspend fun MineFragment.ClearCacheCoroutine() {
    // Clearing runs off the main thread; the toast waits until it finishes.
    withIo {
        CacheManager.clearAll()
        FileSizeUtils.getSize(requireActivity().cacheDir)
    }
    ToastUtils.show("清除成功")
}
