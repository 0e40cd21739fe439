// Stand-in for drake Net (not served): a response asked for as a File is streamed into the
// request's download dir under its download file name, reporting progress to its listeners.
package com.drake.net.response

import com.drake.net.component.Progress
import com.drake.net.exception.ConvertException
import com.drake.net.interfaces.ProgressListener

import java.io.File

import okhttp3.Response

class Download {
    var dir: String? = null
    var fileName: String? = null
    val listeners = mutableListOf<ProgressListener>()
}

fun Response.file(): File {
    val download = request.tag(Download::class.java) ?: Download()
    val body = body ?: throw ConvertException(this, "No body")
    val name = download.fileName ?: request.url.pathSegments.lastOrNull { it.isNotEmpty() } ?: "download"
    val dir = File(download.dir ?: System.getProperty("java.io.tmpdir")).apply { mkdirs() }
    val file = File(dir, name)
    val temp = File(dir, "$name.downloading")
    val progress = Progress(body.contentLength())
    body.byteStream().use { input ->
        temp.outputStream().use { output ->
            val buffer = ByteArray(8192)
            while (true) {
                val n = input.read(buffer)
                if (n < 0) break
                output.write(buffer, 0, n)
                progress.currentByteCount += n
                download.listeners.forEach { it.update(progress) }
            }
        }
    }
    if (!temp.renameTo(file)) throw ConvertException(this, "Cannot save $file")
    progress.finish = true
    download.listeners.forEach { it.update(progress) }
    return file
}
