package net

import java.io.File

import com.drake.net.NetConfig

import core.AppContext

object NetManager {
    /** The AES key of the host lists. */
    const val aesKey = "Lvd3Hq9sTk2Wm7Pa"

    fun cacheDir(): File = File(AppContext.getContext().cacheDir, "net")

    /** Empties the HTTP cache of the shared client. */
    fun clearCache() {
        NetConfig.okHttpClient.cache?.evictAll()
    }
}
