/*
 * Runs a Jetty server on the loopback address, and its start and stop both run on one
 * single-threaded dispatcher. proxyM3u8 swaps in the current playlist and resets the served count.
 * playlistText then points each non-tag line at a local segment url. For each request the handler
 * calls segment, openSegment and onSegmentServed, and that last call drives the buffer percent.
 */
package app.cache.proxy

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import m3u8.M3u8Downloader
import m3u8.M3u8Segment
import m3u8.Playlist
import org.eclipse.jetty.server.Server
import org.eclipse.jetty.server.nio.SelectChannelConnector
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The local proxy on 127.0.0.1: a playlist is served as /index.m3u8 with its segments pointed at
 * this server, each segment is fetched from its origin with the playlist's headers, and a local
 * file is served under /file.
 */
class CacheProxy {
    val httpServer = Server()
    val proxyServer = SelectChannelConnector()
    var port = 0
    val defaultPort = 18_090
    var bufferListener: BufferListener? = null
    /**
     * An empty placeholder until proxyM3u8 runs, so requests made before then match no segment.
     */
    var mM3U8 = Playlist("", emptyMap(), emptyList(), emptyList())
    private var served = 0

    var downloadDir = ""
    var concurrency = 3
    var stopped = false
    var downloadJob: Job? = null
    val progressLock = Any()
    var completedCount = 0
    var totalCount = 0
    var progress = 0
    var progressListener: ProgressListener? = null
    val downloading = AtomicBoolean(false)

    private val serverThread = Executors.newSingleThreadExecutor().asCoroutineDispatcher()

    interface BufferListener {
        fun onBufferPercent(bufferedPercent: Int)
    }

    fun interface ProgressListener {
        fun onProgress(progress: Int)
    }

    val baseUrl get() = "http://127.0.0.1:$port"

    fun findFreePort(start: Int): Int {
        // Tries up to 100 ports by binding and closing a loopback socket, for example 18090 to
        // 18189 from the default. If all of them are taken, the system picks any free port.
        for (p in start until start + 100) {
            try {
                ServerSocket(p, 0, InetAddress.getByName("127.0.0.1")).close()
                return p
            } catch (e: Exception) {
            }
        }
        return ServerSocket(0, 0, InetAddress.getByName("127.0.0.1")).use { it.localPort }
    }

    private suspend fun ensureStarted(): Boolean = withContext(serverThread) {
        // Clearing stopped here lets a stopped proxy serve again.
        stopped = false
        if (!httpServer.isStarted) restartServer()
        httpServer.isStarted
    }

    /** Serves [playlist] and returns its local url, or null when the server can't start. */
    suspend fun proxyM3u8(playlist: Playlist): String? {
        mM3U8 = playlist
        served = 0
        return if (ensureStarted()) "$baseUrl/index.m3u8" else null
    }

    /** A local file (a downloaded playlist) served over http, so relative segments resolve too. */
    suspend fun proxyUrl(path: String): String? = if (ensureStarted()) "$baseUrl/file" + File(path).absolutePath else null

    fun playlistText(): String {
        var i = 0
        return mM3U8.lines.joinToString("\n") {
            // Each non-tag line is replaced by the next segment in order, so a playlist with more
            // non-tag lines than segments throws an index error.
            if (it.startsWith("#")) it else "$baseUrl/" + mM3U8.segments[i++].indexName
        } + "\n"
    }

    fun segment(indexName: String): M3u8Segment? = mM3U8.segments.firstOrNull { it.indexName == indexName }

    fun onSegmentServed() {
        served++
        val total = mM3U8.segments.size
        // For example, 3 of 12 segments served gives 3 * 100 / 12 = 25. An empty playlist reports
        // nothing, which avoids dividing by zero.
        if (total > 0) bufferListener?.onBufferPercent(served * 100 / total)
    }

    suspend fun downloadSegment(segment: M3u8Segment) = downM3u8(segment)

    fun stop() {
        stopped = true
        // Stopping is queued on the server thread and stop returns at once; exceptions while
        // stopping are dropped.
        GlobalScope.launch(serverThread) {
            try {
                httpServer.stop()
            } catch (e: Exception) {
            }
        }
    }

    fun openSegment(segment: M3u8Segment) = M3u8Downloader.open(segment.url, mM3U8.headers)

    companion object {
        @Volatile
        var instance: CacheProxy? = null
    }
}
