package com.lanrorex.lvd.bean

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/** One downloaded episode of a DBDownLoadBean: its m3u8 url, the folder it is saved to, its state (0 saved, 1 waiting or downloading, 2 failed) and progress. */
@Entity
data class DBSource(
    @Id var id: Long = 0,
    var downloadId: Long = 0,
    var name: String = "",
    var url: String = "",
    var path: String = "",
    var state: Int = 0,
    var progress: Int = 0
)
