/*
 * Registers UrlBean rows with play_series_item. Tapping fr_series asks the fragment's viewModel to
 * switch to that episode within the current source through selSeriesData.
 */
package com.lanrorex.lvd.ui.player.fragment

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.welvivio.video.bean.PlayBean
import com.rnvgnqca.chj.R
import toast.ToastUtils

internal class SeriesAdapterSetup(
    private val fragment: PlayerFragment
) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(bindingAdapter: BindingAdapter, recyclerView: RecyclerView) {
        bindingAdapter.apply {
            addType<PlayBean.SourceBean.UrlBean>(R.layout.play_series_item)
            onClick(R.id.fr_series) {
                val urlBean = getModel<PlayBean.SourceBean.UrlBean>()
                fragment.viewModel.apply {
                    val name = urlBean.seriesName
                    val data = mPlayBean
                    // Tapping the episode already named in mPlayBean only shows a toast and skips
                    // selSeriesData.
                    if (data.seriesName == name) {
                        ToastUtils.show("正在播放当前集，请切换其他剧集~")
                        return@apply
                    }
                    selSeriesData(data, data.sourceName, name)
                }
            }
        }
    }

}
