package com.lanrorex.lvd.bean

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/** One searched word; tag 0 is the video search. */
@Entity
data class SearchHistoryBean(
    @Id var id: Long = 0,
    var name: String = "",
    var tag: Int = 0,
    var createTime: Long = 0
)
