package m3u8

/** One media segment of a playlist: its absolute url and the file name it is served and saved under. */
data class M3u8Segment(val url: String, val indexName: String, val index: Int)
