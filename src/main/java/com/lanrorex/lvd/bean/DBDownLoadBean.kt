package com.lanrorex.lvd.bean

import androidx.databinding.BaseObservable
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient
import store.SearchHistoryStore

/** A downloaded video; its episodes are the DBSource rows with its id. */
@Entity
class DBDownLoadBean(
    @Id var id: Long = 0,
    var vodId: Int = 0,
    var name: String = "",
    var pic: String = "",
    var path: String = "",
    var createTime: Long = 0
) : BaseObservable() {
    @Transient
    var checked = false

    @Transient
    var showCheck = false

    val dbSourceList: List<DBSource> get() = SearchHistoryStore.sourceList(id)
}
