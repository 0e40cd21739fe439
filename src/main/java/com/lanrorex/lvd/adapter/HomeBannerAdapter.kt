/*
 * Feeds the banner library with pages: onCreateHolder inflates a HomeBannerItemBinding for each
 * page, and onBindView sets the Banner as the binding's m variable.
 */
package com.lanrorex.lvd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanrorex.lvd.bean.Banner
import com.lanrorex.lvd.databinding.HomeBannerItemBinding
import com.youth.banner.adapter.BannerAdapter

/**
 * Home banners: the picture and its title. A banner that carries an ad shows only its container.
 */
class HomeBannerAdapter(private val activity: FragmentActivity, data: List<Banner>) :
    BannerAdapter<Banner, HomeBannerAdapter.Holder>(data) {

    class Holder(val binding: HomeBannerItemBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * attachToRoot is false because the RecyclerView attaches the page view itself.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(HomeBannerItemBinding.inflate(LayoutInflater.from(activity), parent, false))

    override fun onBindView(holder: Holder, data: Banner, position: Int, size: Int) {
        holder.binding.m = data
        /**
         * Applies the new banner at once, so a recycled page does not briefly show the previous
         * banner's picture and title.
         */
        holder.binding.executePendingBindings()
    }
}
