/*
 * Holds a show in one nested type, with playInfo listing its sources and playList listing
 * episodes. The getters rebuild SourceBean and UrlBean lists on every read. Parceling sends the
 * whole object, nested lists included, as a single Gson JSON string.
 */
package com.welvivio.video.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** A show, one of its sources or one episode: the details request fills the levels it needs. */
data class PlayBean(
    var id: String = "",
    var cid: String = "",
    var name: String = "",
    var desc: String = "",
    var pic: String = "",
    var url: String = "",
    var site: String = "",
    var classesName: String = "",
    var sourceName: String = "",
    var seriesName: String = "",
    var searchable: Int = 0,
    var sourcePos: Int = 0,
    var playList: List<PlayBean> = listOf(),
    var playInfo: List<PlayBean> = listOf(),
) : Parcelable {
    val series: List<SourceBean.UrlBean> get() = playList.map { SourceBean.UrlBean(it.seriesName, it.url) }
    val sourceList: List<SourceBean> get() = playInfo.map { it.sourceBean }
    /**
     * seriesPos is the index of the episode whose name matches seriesName. With no match,
     * indexOfFirst gives -1 and coerceAtLeast turns it into 0, the first episode.
     */
    val sourceBean: SourceBean
        get() = SourceBean(sourceName, series, playList.indexOfFirst { it.seriesName == seriesName }.coerceAtLeast(0))

    data class SourceBean(
        var sourceName: String = "",
        var seriesUrls: List<UrlBean> = listOf(),
        var seriesPos: Int = 0,
        var sourceIndex: Int = 0,
        var checkSource: Boolean = false,
    ) {
        val series: List<UrlBean> get() = seriesUrls

        data class UrlBean(var seriesName: String = "", var url: String = "") {
            val name: String get() = seriesName
        }
    }

    /**
     * Writes the whole object as one JSON string, and createFromParcel must read back exactly that
     * one string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PlayBean> {
        override fun createFromParcel(source: Parcel): PlayBean = Gson().fromJson(source.readString(), PlayBean::class.java)
        override fun newArray(size: Int) = arrayOfNulls<PlayBean>(size)
    }
}
