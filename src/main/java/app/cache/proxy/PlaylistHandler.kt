/*
 * Answers requests in a fixed order: the rewritten playlist first, then files under /file/, then
 * playlist segments streamed from their origin, and a 404 for anything else.
 */
package app.cache.proxy

import org.eclipse.jetty.server.Request
import org.eclipse.jetty.server.handler.AbstractHandler
import java.io.File
import javax.servlet.http.HttpServletRequest
import javax.servlet.http.HttpServletResponse

/** Answers /index.m3u8, the segments named in it, and /file/<absolute path>. */
class PlaylistHandler(private val proxy: CacheProxy) : AbstractHandler() {
    override fun handle(target: String, baseRequest: Request, request: HttpServletRequest, response: HttpServletResponse) {
        // Marked handled first, so the request counts as handled even when an error is sent.
        baseRequest.isHandled = true
        val segment = proxy.segment(target.removePrefix("/"))
        when {
            target == "/index.m3u8" -> {
                response.contentType = "application/vnd.apple.mpegurl"
                response.writer.write(proxy.playlistText())
            }
            target.startsWith("/file/") -> {
                // For example, /file/sdcard/a.m3u8 becomes /sdcard/a.m3u8, which is the absolute
                // path that proxyUrl appended.
                val file = File(target.removePrefix("/file"))
                if (!file.isFile) return response.sendError(404)
                response.contentType = if (file.name.endsWith(".m3u8")) "application/vnd.apple.mpegurl" else "video/mp2t"
                response.setContentLength(file.length().toInt())
                file.inputStream().use { it.copyTo(response.outputStream) }
            }
            segment != null -> try {
                proxy.openSegment(segment).use {
                    response.contentType = "video/mp2t"
                    it.body!!.byteStream().copyTo(response.outputStream)
                }
                // Counted only after the whole body is copied, so a failed copy does not raise the
                // buffer percent.
                proxy.onSegmentServed()
            } catch (e: Exception) {
                // Any failure while opening or copying, including a null body, answers 502.
                response.sendError(502)
            }
            else -> response.sendError(404)
        }
    }
}
