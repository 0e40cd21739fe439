/*
 * Request body read from a content Uri while it is being sent.
 */
package net

import android.content.ContentResolver
import android.net.Uri

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/** A request body read from a content Uri when it is sent. */
class UriRequestBody(
    private val mediaType: MediaType?,
    private val length: Long,
    private val resolver: ContentResolver,
    private val uri: Uri
) : RequestBody() {
    override fun contentType(): MediaType? = mediaType

    /**
     * A length of zero or less reports -1, which OkHttp treats as unknown.
     */
    override fun contentLength(): Long = length.takeIf { it > 0 } ?: -1

    override fun writeTo(sink: BufferedSink) {
        // A null stream writes nothing; the source is closed after copying.
        resolver.openInputStream(uri)?.source()?.use { sink.writeAll(it) }
    }
}
