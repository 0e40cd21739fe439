package com.lanrorex.lvd.bean

import android.content.Context
import android.content.Intent

import com.lanrorex.lvd.ui.comic.ComicDetailsActivity

import java.io.Serializable

/** A comic that a comic rule's search found; on the shelf with the chapter read last. */
data class ComicBean(
    var title: String = "",
    var pic: String = "",
    var link: String = "",
    var intro: String = "",
    var sourceName: String = "",
    var chapterTitle: String = "",
    var time: Long = 0
) : Serializable {
    fun intent(context: Context): Intent = Intent(context, ComicDetailsActivity::class.java).putExtra("comic", this)
}
