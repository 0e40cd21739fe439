package com.lanrorex.lvd.ui.player.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.lanrorex.lvd.ui.mine.download.DownViewModel
import com.lxj.xpopup.core.BottomPopupView
import com.rnvgnqca.chj.R
import com.welvivio.video.ui.weight.dialog.VideoSeriesViewModel

/** The download picker of the episodes. */
@SuppressLint("ViewConstructor")
class DownLoadPopup(
    activity: Activity,
    private val downViewModel: DownViewModel,
    private val seriesViewModel: VideoSeriesViewModel,
    private val isVod: Boolean,
) : BottomPopupView(activity) {
    override fun getImplLayoutId() = R.layout.popup_download
}
