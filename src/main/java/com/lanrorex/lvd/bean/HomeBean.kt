/*
 * Models for the home list. HomeBean and VerLand return the whole span count, so each fills a full
 * grid row, while the smaller video models are plain data.
 */
package com.lanrorex.lvd.bean

import com.drake.brv.item.ItemSpanSize

/** The recommend page: banners, then one section per type. */
data class HomeBean(
    var banners: MutableList<Banner> = mutableListOf(),
    var verLandList: List<VerLand> = listOf()
) : ItemSpanSize {
    /**
     * Returning spanCount makes the item fill the row: in a 6-span grid it takes all 6 spans.
     */
    override fun getItemSpanSize(spanCount: Int) = spanCount
}

/** A banner opens the video [id] (type 1) or the page [url] (type 3); type 2 carries an ad. */
data class Banner(
    var type: Int = 1,
    var ad: Any? = null,
    var id: Int = 0,
    var title: String = "",
    var pic: String = "",
    var url: String = ""
)

/**
 * One type's section: an optional ad, an optional head_land, then its vertical_lands.
 */
data class VerLand(
    var type_id: Int = 0,
    var type_name: String = "",
    var ad: Any? = null,
    var head_land: HeadLand? = null,
    var vertical_lands: List<VerticalLand> = listOf()
) : ItemSpanSize {
    override fun getItemSpanSize(spanCount: Int) = spanCount
}

data class HeadLand(var vod_id: Int = 0, var vod_name: String = "", var vod_pic: String = "", var vod_remarks: String = "")

/**
 * LandList and VerticalList pair an optional ad with their items.
 */
data class LandList(var ad: Any? = null, var lands: List<Land> = listOf())

data class VerticalList(var ad: Any? = null, var verticals: List<Vertical> = listOf())

/**
 * Land, Vertical and VerticalLand have the same four fields and defaults but are separate types.
 */
data class Land(var vod_id: Int = 0, var vod_name: String = "", var vod_pic: String = "", var vod_remarks: String = "")

data class Vertical(var vod_id: Int = 0, var vod_name: String = "", var vod_pic: String = "", var vod_remarks: String = "")

data class VerticalLand(var vod_id: Int = 0, var vod_name: String = "", var vod_pic: String = "", var vod_remarks: String = "")

data class LikeMore(var title: String = "")

data class MoreLike(var vod_id: Int = 0, var vod_name: String = "", var vod_pic: String = "")
