/*
 * Registers SourceBean rows with play_source_item. Tapping fr_source posts that row's
 * modelPosition to playModel.changeData, and whatever observes that value handles the source
 * switch.
 */
package com.lanrorex.lvd.ui.player.fragment

import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.BindingAdapter
import com.welvivio.video.bean.PlayBean
import com.rnvgnqca.chj.R

internal class SourceAdapterSetup(
    private val fragment: PlayerFragment
) : (BindingAdapter, RecyclerView) -> Unit {
    override fun invoke(bindingAdapter: BindingAdapter, recyclerView: RecyclerView) {
        bindingAdapter.apply {
            addType<PlayBean.SourceBean>(R.layout.play_source_item)
            onClick(R.id.fr_source) {
                fragment.playModel.changeData.postValue(modelPosition)
            }
        }
    }
}
