/*
 * Holds the player screen's data, shared by PlayerActivity, its fragments and popups: the video
 * detail, the episode list, the chosen source position and the comment data.
 */
package com.lanrorex.lvd.ui.player

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lanrorex.lvd.bean.Comments
import com.lanrorex.lvd.ui.player.fragment.Detail
import com.welvivio.video.bean.PlayBean

class PlayModel : ViewModel() {
    var detail = Detail()
    var seriesList: List<PlayBean.SourceBean.UrlBean> = listOf()
    /**
     * Holds an index into detail.playList.playInfo; PlayerActivity observes it and switches to
     * that source.
     */
    val changeData = MutableLiveData<Int>()
    val commentData = MutableLiveData<Comments>()
}
