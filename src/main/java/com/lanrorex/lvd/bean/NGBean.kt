package com.lanrorex.lvd.bean

import android.content.Context
import android.content.Intent

import com.lanrorex.lvd.ui.comic.SearchComicActivity

/** A comic or novel page: banners and titled sections of books. */
data class NGBean(var banners: List<Banner> = listOf(), var contents: List<Content> = listOf()) {

    data class Banner(var ad: Any? = null, var title: String = "", var pic: String = "")

    data class Content(var title: String = "", var link: String = "", var models: List<Model> = listOf()) {

        data class Model(
            var type: Int = 1,
            var title: String = "",
            var pic: String = "",
            var remarks: String = "",
            var isHeader: Boolean = false
        ) {
            /** A book is looked up by its title. */
            fun intent(context: Context?): Intent =
                context?.let { Intent(it, SearchComicActivity::class.java).putExtra("mQuery", title) } ?: Intent()
        }
    }
}
