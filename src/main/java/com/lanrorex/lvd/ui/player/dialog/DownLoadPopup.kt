/*
 * Lets the user tick episodes of the current source in a 4-column grid and download them. The
 * episodes and the source name come from VideoSeriesViewModel.mPlayBean. Tapping an episode
 * toggles its check, and the all button checks or clears every one. Confirm hands the ticked
 * episodes, in list order, to DownViewModel.download with the video's detail from the activity's
 * PlayModel.
 */
package com.lanrorex.lvd.ui.player.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import androidx.lifecycle.ViewModelStoreOwner
import app.binding.ViewModelUtils
import app.binding.ViewStyler.throttleClick as setOnListener
import com.drake.brv.BindingAdapter
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.lanrorex.lvd.databinding.PopupDownloadBinding
import com.lanrorex.lvd.ui.mine.download.DownViewModel
import com.lanrorex.lvd.ui.player.PlayModel
import com.lxj.xpopup.core.BottomPopupView
import com.rnvgnqca.chj.R
import com.welvivio.video.bean.PlayBean
import com.welvivio.video.ui.weight.dialog.VideoSeriesViewModel
import toast.ToastUtils

/** The download picker of the episodes. */
@SuppressLint("ViewConstructor")
class DownLoadPopup(
    activity: Activity,
    private val downViewModel: DownViewModel,
    private val seriesViewModel: VideoSeriesViewModel,
    private val isVod: Boolean,
) : BottomPopupView(activity) {

    /**
     * Both are set in onCreate and must not be read before it.
     */
    private lateinit var binding: PopupDownloadBinding
    private lateinit var adapter: BindingAdapter

    override fun getImplLayoutId() = R.layout.popup_download

    override fun onCreate() {
        super.onCreate()
        binding = PopupDownloadBinding.bind(popupImplView)
        binding.title = "下载 · " + seriesViewModel.mPlayBean.sourceName
        adapter = binding.rvDown.grid(4).setup {
            addType<PlayBean>(R.layout.item_download_series)
            // The item's selected look follows the adapter's checked positions; onChecked rebinds
            // the item so it is updated.
            onBind { itemView.isSelected = modelPosition in adapter.checkedPosition }
            // Each tap flips that episode's check.
            onClick(R.id.tv_series) { adapter.setChecked(modelPosition, modelPosition !in adapter.checkedPosition) }
            onChecked { position, _, allChecked ->
                notifyItemChanged(position)
                // The button offers cancel once all are checked, select-all otherwise.
                binding.tvAll.setText(if (allChecked) R.string.video_sel_cancel else R.string.video_sel_all)
                // The number of ticked episodes is shown in the binding.
                binding.count = checkedCount
            }
        }
        adapter.models = seriesViewModel.mPlayBean.playList
        // When all are checked this clears them all, otherwise it checks them all.
        setOnListener({ adapter.checkedAll(!adapter.isCheckedAll()) }, binding.tvAll)
        setOnListener({ onCloseClick(this, it) }, binding.ivClose)
        setOnListener({ onConfirmClick(this, it) }, binding.tvConfirm)
    }

    companion object {
        @JvmStatic
        fun onCloseClick(popup: DownLoadPopup, view: View) = popup.dismiss()

        /** Downloads the picked episodes of the video that plays. */
        @JvmStatic
        fun onConfirmClick(popup: DownLoadPopup, view: View) {
            val picked = popup.adapter.getCheckedModels<PlayBean>()
            // With nothing ticked a toast asks for a pick and nothing is downloaded.
            if (picked.isEmpty()) return ToastUtils.show("请选择要下载的剧集")
            // The detail comes from the hosting activity's PlayModel, so the popup must be shown
            // from that activity.
            val detail = ViewModelUtils.getActivityViewModel(popup.activity as ViewModelStoreOwner, PlayModel::class.java).detail
            // Sorted back into list order, so ticking 5, 2, 3 downloads 2, 3, 5.
            popup.downViewModel.download(detail.vodId, detail.vod_name, detail.poster, picked.sortedBy { popup.adapter.models!!.indexOf(it) })
            popup.dismiss()
        }
    }
}
