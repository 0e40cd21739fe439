/*
 * Shows a right-hand drawer titled with the current source, holding a four-column grid of its
 * episodes. Tapping a different episode asks the view model to switch to it and closes the drawer.
 * The view model then publishes the new PlayBean through its LiveData.
 */
package com.welvivio.video.ui.weight.dialog

import android.annotation.SuppressLint
import android.content.Context
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.lanrorex.lvd.databinding.PopupRightSeriesBinding
import com.lxj.xpopup.core.DrawerPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.rnvgnqca.chj.R
import com.welvivio.video.bean.PlayBean
import toast.ToastUtils

/** The episode picker: every episode of the source that plays, the playing one marked. */
@SuppressLint("ViewConstructor")
class SeriesPopup(
    context: Context,
    private val series: List<PlayBean.SourceBean.UrlBean>,
    private val viewModel: VideoSeriesViewModel,
) : DrawerPopupView(context) {

    override fun getImplLayoutId() = R.layout.popup_right_series

    override fun getPopupWidth() = (XPopupUtils.getAppWidth(context) * 0.8).toInt()

    override fun onCreate() {
        super.onCreate()
        val binding = PopupRightSeriesBinding.bind(popupImplView)
        binding.title = viewModel.mPlayBean.sourceName
        binding.rvSeries.grid(4).setup {
            addType<PlayBean.SourceBean.UrlBean>(R.layout.popup_right_series_item)
            // An item is marked when its name equals the playing episode's name, so episodes
            // sharing a name are all marked.
            onBind { itemView.isSelected = getModel<PlayBean.SourceBean.UrlBean>().seriesName == viewModel.mPlayBean.seriesName }
            onClick(R.id.tv_series) {
                val name = getModel<PlayBean.SourceBean.UrlBean>().seriesName
                if (name == viewModel.mPlayBean.seriesName) {
                    ToastUtils.show("正在播放当前集，请切换其他剧集~")
                } else {
                    // The current bean and its source name are passed, so selSeriesData looks that
                    // source up in playInfo, or falls back to the bean itself.
                    viewModel.selSeriesData(viewModel.mPlayBean, viewModel.mPlayBean.sourceName, name)
                    dismiss()
                }
            }
        }.models = series
    }
}
