package com.lanrorex.lvd.bean

import com.drake.brv.item.ItemExpand
import com.drake.brv.item.ItemSpanSize

data class LiveBean(var liveVideo: List<LiveVideo> = listOf()) {

    /** A group of channels: a full-width row that shows or hides its channels. */
    data class LiveVideo(var name: String = "", var lives: List<Live> = listOf()) : ItemExpand, ItemSpanSize {
        override var itemExpand = false

        override fun getItemSublist(): List<Any?> = lives

        override fun getItemSpanSize(spanCount: Int) = spanCount

        /** A channel, three to a row. */
        data class Live(var vod_id: Int = 0, var vod_name: String = "", var vod_pic: String = "") : ItemSpanSize {
            override fun getItemSpanSize(spanCount: Int) = spanCount / 3
        }
    }
}
