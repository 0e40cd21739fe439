package com.welvivio.video.ui.weight.dialog

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lxj.xpopup.XPopup
import com.welvivio.video.bean.PlayBean

/** The source and episode that play; the episode picker switches them. */
class VideoSeriesViewModel : ViewModel() {
    var mPlayBean = PlayBean()

    val playBean: LiveData<PlayBean> = object : MutableLiveData<PlayBean>() {
        override fun setValue(value: PlayBean) {
            // A source given without an episode starts at its first one.
            mPlayBean = if (value.seriesName.isEmpty() && value.playList.isNotEmpty()) value.copy(seriesName = value.playList[0].seriesName) else value
            super.setValue(mPlayBean)
        }
    }

    fun initSeries(context: Context, series: List<PlayBean.SourceBean.UrlBean>) {
        XPopup.Builder(context).asCustom(SeriesPopup(context, series, this)).show()
    }

    /** Plays [seriesName] of the source [sourceName], found in [bean] or among its sources. */
    fun selSeriesData(bean: PlayBean, sourceName: String, seriesName: String) {
        val source = bean.playInfo.firstOrNull { it.sourceName == sourceName } ?: bean
        (playBean as MutableLiveData<PlayBean>).value = source.copy(seriesName = seriesName)
    }
}
