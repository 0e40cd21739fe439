package com.lanrorex.lvd.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.lanrorex.lvd.bean.NGBean
import com.lanrorex.lvd.databinding.NgBannerItemBinding
import com.youth.banner.adapter.BannerAdapter

/**
 * Comic and novel banners: the cover and its title. A banner that carries an ad shows only its
 * container.
 */
class NGBannerAdapter(private val activity: FragmentActivity, data: MutableList<NGBean.Banner>) :
    BannerAdapter<NGBean.Banner, NGBannerAdapter.Holder>(data) {

    class Holder(val binding: NgBannerItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(NgBannerItemBinding.inflate(LayoutInflater.from(activity), parent, false))

    override fun onBindView(holder: Holder, data: NGBean.Banner, position: Int, size: Int) {
        holder.binding.m = data
        holder.binding.executePendingBindings()
    }
}
