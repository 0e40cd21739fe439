/*
 * Downloads one segment's url into downloadDir under its indexName, adds every header from mM3U8
 * to the request, and suspends until await returns the File.
 */
package app.cache.proxy

import com.drake.net.Get
import kotlinx.coroutines.coroutineScope
import m3u8.M3u8Segment
import java.io.File

internal suspend fun CacheProxy.downM3u8(m3u8: M3u8Segment): File {
    return coroutineScope {
        Get<File>(m3u8.url, block = {
            for ((key, value) in mM3U8.headers) {
                addHeader(key, value)
            }
            setDownloadDir(downloadDir)
            setDownloadFileName(m3u8.indexName)
        }).await()
    }
}
