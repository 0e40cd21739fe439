// Part of the backend stand-in (see Backend.kt): the playlists and segments of the episodes.
package server

/** A short VOD playlist for any name: /media/<name>.m3u8 lists 3 segments /media/<name>-<i>.ts made from the name and index.
 *  A name that starts with live is a live playlist: it has no end tag. */
class MediaApi {
    fun playlist(name: String): String = buildString {
        append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:4\n#EXT-X-MEDIA-SEQUENCE:0\n")
        for (i in 0 until 3) append("#EXTINF:4.0,\n$name-$i.ts\n")
        if (!name.startsWith("live")) append("#EXT-X-ENDLIST\n")
    }

    fun segment(name: String, index: Int): ByteArray = ByteArray(188 * 2) { ((name.hashCode() + index * 31 + it) and 0xFF).toByte() }

    /** The body for [path], or null when it is no media path. */
    fun handle(path: String): ByteArray? {
        if (!path.startsWith("/media/")) return null
        val file = path.removePrefix("/media/")
        Regex("(.+)-(\\d+)\\.ts").matchEntire(file)?.let { return segment(it.groupValues[1], it.groupValues[2].toInt()) }
        return if (file.endsWith(".m3u8")) playlist(file.removeSuffix(".m3u8")).toByteArray() else null
    }
}
