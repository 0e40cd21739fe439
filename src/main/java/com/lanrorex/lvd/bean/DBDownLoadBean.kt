/*
 * ObjectBox entity for a downloaded video. Its status text is built from its episode rows each
 * time it is read.
 */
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
    /**
     * Transient fields are not stored by ObjectBox. They hold only list selection state and are
     * lost on reload.
     */
    @Transient
    var checked = false

    @Transient
    var showCheck = false

    /**
     * Queries the store on every access, so stateText reads it once into a local.
     */
    val dbSourceList: List<DBSource> get() = SearchHistoryStore.sourceList(id)

    val stateText: String
        get() {
            val list = dbSourceList
            val running = list.filter { it.state == 1 }
            val failed = list.count { it.state == 2 }
            return when {
                // A running episode takes precedence over failures. For example, with two episodes
                // at 40 and 70 percent and one saved, out of four, the text shows (40+70)/2 = 55%
                // and 1/4, using integer division.
                running.isNotEmpty() -> "下载中 ${running.sumOf { it.progress } / running.size}%  ${list.count { it.state == 0 }}/${list.size}集"
                failed > 0 -> "下载失败 ${failed}集，已下载 ${list.size - failed}集"
                else -> "已下载 ${list.size}集"
            }
        }
}
