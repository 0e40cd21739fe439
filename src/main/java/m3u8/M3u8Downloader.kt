/*
 * Fetches HLS playlists with one OkHttp client, using blocking calls on the calling thread.
 * fetchPlaylist follows a master playlist to one variant, then resolves segment lines and URI
 * attributes against the playlist URL and names the segments 0.ts, 1.ts and so on.
 */
package m3u8

import okhttp3.Headers.Companion.toHeaders
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

/** A media playlist: its lines with every uri made absolute, and its segments in order. */
class Playlist(val url: String, val headers: Map<String, String>, val lines: List<String>, val segments: List<M3u8Segment>) {
    val tsList get() = segments
}

object M3u8Downloader {
    private val client = OkHttpClient()
    private val uriAttr = Regex("URI=\"([^\"]+)\"")

    /** The open response for [url]; the caller closes it. */
    fun open(url: String, headers: Map<String, String>?): Response {
        val request = Request.Builder().url(url).headers((headers ?: emptyMap()).toHeaders()).build()
        val response = client.newCall(request).execute()
        if (!response.isSuccessful) {
            response.close()
            throw IllegalStateException("HTTP ${response.code} $url")
        }
        return response
    }

    fun download(url: String, headers: Map<String, String>?): String = open(url, headers).use { it.body!!.string() }

    /** Reads [url]; a master playlist is followed to its variant [n] (or the last one). */
    fun fetchPlaylist(url: String, n: Int, headers: Map<String, String>?): Playlist {
        val base = url.toHttpUrl()
        // Lines are trimmed and blank ones dropped, so the line right after a stream tag is its
        // variant URI.
        val lines = download(url, headers).lines().map { it.trim() }.filter { it.isNotEmpty() }
        val variants = lines.withIndex().filter { it.value.startsWith("#EXT-X-STREAM-INF") }
            .mapNotNull { lines.getOrNull(it.index + 1) }
        if (variants.isNotEmpty()) {
            // Recursion stops at a playlist with no stream tags; an n past the end picks the last
            // variant, so n = 5 with three variants picks the third.
            return fetchPlaylist(base.resolve(variants.getOrElse(n) { variants.last() }).toString(), n, headers)
        }
        val segments = mutableListOf<M3u8Segment>()
        val absolute = lines.map { line ->
            if (line.startsWith("#")) {
                line.replace(uriAttr) { "URI=\"${base.resolve(it.groupValues[1])}\"" }
            } else {
                // A line that cannot be resolved is kept as written but still counts as a segment.
                val abs = base.resolve(line)?.toString() ?: line
                segments.add(M3u8Segment(abs, "${segments.size}.ts", segments.size))
                abs
            }
        }
        return Playlist(url, headers ?: emptyMap(), absolute, segments)
    }
}
