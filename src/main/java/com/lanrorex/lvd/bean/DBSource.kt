package com.lanrorex.lvd.bean

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/** One downloaded episode of a DBDownLoadBean: its m3u8 url and the file it is saved to. */
@Entity
data class DBSource(
    @Id var id: Long = 0,
    var downloadId: Long = 0,
    var name: String = "",
    var url: String = "",
    var path: String = ""
)
