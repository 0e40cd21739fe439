package download

import app.cache.proxy.CacheProxy
import app.cache.proxy.startDownM3U8
import com.lanrorex.lvd.bean.DBDownLoadBean
import core.AppContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import m3u8.M3u8Downloader
import storage.stored
import java.io.File
import java.io.IOException

/** Where the downloads go, and their files. */
object DownloadTaskManager {
    /** The folder new downloads are saved under; the download screen's storage line changes it. */
    var downPath: String by stored(File(AppContext.getContext().getExternalFilesDir(null), "Download").absolutePath)

    /** Deletes the files of these downloads; their records are removed by the caller. */
    fun removeDownloads(beans: List<DBDownLoadBean>) {
        beans.filter { it.path.isNotEmpty() }.forEach { File(it.path).deleteRecursively() }
    }

    /**
     * Saves the playlist at [url] and every segment of it into [dir] ([concurrency] at a time), and
     * returns the local index.m3u8 that names the saved segments. Throws when a segment is missing.
     */
    suspend fun downloadM3u8(url: String, dir: File, concurrency: Int = 3, onProgress: (Int) -> Unit = {}): File {
        val playlist = withContext(Dispatchers.IO) { M3u8Downloader.fetchPlaylist(url, 0, null) }
        dir.mkdirs()
        val proxy = CacheProxy().apply {
            mM3U8 = playlist
            downloadDir = dir.absolutePath
            this.concurrency = concurrency
            totalCount = playlist.segments.size
            progressListener = CacheProxy.ProgressListener(onProgress)
            downloading.set(true)
        }
        proxy.startDownM3U8(-1)
        val missing = playlist.segments.filterNot { File(dir, it.indexName).isFile }
        if (missing.isNotEmpty()) throw IOException("${missing.size} segments not saved: ${missing.first().url}")
        var i = 0
        return File(dir, "index.m3u8").apply {
            writeText(playlist.lines.joinToString("\n") { if (it.startsWith("#")) it else playlist.segments[i++].indexName } + "\n")
        }
    }
}
