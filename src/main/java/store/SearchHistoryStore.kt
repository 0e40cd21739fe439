package store

import com.lanrorex.lvd.bean.VideoRecordBean

import storage.storedList

/** The app's local records. */
object SearchHistoryStore {
    /** The watched videos, newest first. */
    val videoRecords: MutableList<VideoRecordBean> get() = storedList("SearchHistoryStore.videoRecords")

    fun queryVideoRecords(): List<VideoRecordBean> = videoRecords.sortedByDescending { it.time }
}
