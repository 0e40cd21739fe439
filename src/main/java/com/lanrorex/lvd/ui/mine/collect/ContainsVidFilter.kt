/*
 * Matches a collect item when its ulog_rid, converted to a string, is in the activity's vidList.
 */
package com.lanrorex.lvd.ui.mine.collect

import com.lanrorex.lvd.bean.VideoCollectBean

class ContainsVidFilter(private val activity: CollectActivity) :
    (VideoCollectBean.Collect) -> Boolean {

    override fun invoke(it: VideoCollectBean.Collect): Boolean {
        return activity.vidList.contains(it.ulog_rid.toString())
    }

}
