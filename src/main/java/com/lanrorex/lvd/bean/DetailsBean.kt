/*
 * Gson model of a details reply, where SerializedName maps snake_case keys to camelCase
 * properties. Detail holds the same values flat, and Likes builds a like row from the list kept in
 * its companion.
 */
package com.lanrorex.lvd.bean

import com.google.gson.annotations.SerializedName
import com.welvivio.video.bean.PlayBean

/** The details request's answer: the show and its sources under vodPlayList.playInfo. */
data class DetailsBean(
    @SerializedName("vod_id") var vodId: Int = 0,
    @SerializedName("vod_name") var vodName: String = "",
    @SerializedName("vod_pic") var vodPic: String = "",
    @SerializedName("vod_depict") var vodDepict: String = "",
    @SerializedName("vod_play_url") var vodPlayUrl: String = "",
    @SerializedName("vod_play_note") var vodPlayNote: String = "",
    @SerializedName("vod_play_from") var vodPlayFrom: String = "",
    @SerializedName("vod_filmsite") var vodFilmsite: Filmsite? = null,
    @SerializedName("vod_class") var vodClass: String = "",
    @SerializedName("vod_items") var vodItems: String = "",
    @SerializedName("vod_sc_content") var vodScContent: String = "",
    @SerializedName("vod_year") var vodYear: String = "",
    @SerializedName("vod_area") var vodArea: String = "",
    @SerializedName("vod_actor") var vodActor: String = "",
    @SerializedName("vod_director") var vodDirector: String = "",
    @SerializedName("vod_duration") var vodDuration: String = "",
    @SerializedName("vod_play_list") var vodPlayList: PlayBean = PlayBean(),
    @SerializedName("vod_likes") var vodLikes: List<PlayBean> = listOf(),
) {
    data class Filmsite(var site: String = "")

    /**
     * Every field is required, with no defaults. It adds id, clazz and sourceName to the reply's
     * values.
     */
    data class Detail(
        var vodId: Int, var depict: String, var playUrl: String, var playNote: String, var playFrom: String,
        var filmsite: String, var pic: String, var name: String, var id: String, var clazz: String,
        var items: String, var scContent: String, var year: String, var area: String, var actor: String,
        var director: String, var playList: PlayBean, var sourceName: String,
    )

    /** The likes of the last details answer; the Likes row takes them. */
    class Likes(
        val playList: List<PlayBean>,
        val likeList: List<PlayBean>? = last,
        val desc: String = if (last.isEmpty()) "" else "猜你喜欢",
        val ad: Any? = null,
    ) {
        /**
         * Each like's cid becomes a vod_id. A non-integer cid gives 0, and a null likeList gives
         * an empty list. For example, cids "12" and "x" give ids 12 and 0.
         */
        val like_video: List<LikeVideo> get() = likeList.orEmpty().map { LikeVideo(it.cid.toIntOrNull() ?: 0) }

        data class LikeVideo(var vod_id: Int = 0)

        companion object {
            /**
             * Shared by all Likes instances. The likeList and desc defaults read it when an
             * instance is built, so assign it before constructing one. Reassigning it later does
             * not change instances that already exist.
             */
            var last: List<PlayBean> = listOf()
        }
    }
}
