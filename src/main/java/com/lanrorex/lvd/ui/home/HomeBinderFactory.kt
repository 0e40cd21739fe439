/*
 * Configures each home-list row when its holder is bound, picking a branch by the holder's layout
 * id. Three row layouts hold a nested RecyclerView. Each is given a fixed-column grid, grid
 * dividers and one registered model type, and tapping a child item opens PlayerActivity with that
 * item's vod_id. The ver-land row also opens MoreActivity for its row's type_id. The banner header
 * hands its binding to the fragment and sets up the banner. When AppData.tongzhi.homeShow is set,
 * it also renders AppData.tongzhi.homeContent as Markdown into a new TextView.
 */
package com.lanrorex.lvd.ui.home

import android.content.Intent
import android.text.method.LinkMovementMethod
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.rnvgnqca.chj.R
import com.drake.brv.BindingAdapter
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.lanrorex.lvd.bean.Land
import com.lanrorex.lvd.bean.VerLand
import com.lanrorex.lvd.bean.Vertical
import com.lanrorex.lvd.bean.VerticalLand
import com.lanrorex.lvd.databinding.BinderLandItemBinding
import com.lanrorex.lvd.databinding.BinderVerLandItemBinding
import com.lanrorex.lvd.databinding.BinderVerticalItemBinding
import com.lanrorex.lvd.databinding.HomeHeaderBannerBinding
import com.lanrorex.lvd.ui.classify.MoreActivity
import com.lanrorex.lvd.ui.player.PlayerActivity
import com.youth.banner.indicator.RectangleIndicator
import appdata.AppData
import com.drake.serialize.intent.openActivity
import com.drake.serialize.intent.putExtras
import io.noties.markwon.Markwon
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.image.glide.GlideImagesPlugin
import java.lang.reflect.Modifier
import kotlin.reflect.typeOf
import brilazo.LandItemInterfaceLayout
import brilazo.LandItemClassLayout
import brilazo.VerticalItemInterfaceLayout
import brilazo.VerticalItemClassLayout
import brilazo.VerticalLandItemInterfaceLayout
import brilazo.VerticalLandItemClassLayout
import markdown.CustomMarkwonPlugin

/**
 * Implements the (BindingViewHolder, Int) -> Unit function type, so an instance can be passed
 * wherever such a lambda is accepted. It keeps the fragment to read its context and start
 * activities from it.
 */
class HomeBinderFactory(private val fragment: TypeFragment) :
    Function2<BindingAdapter.BindingViewHolder, Int, Unit> {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewType: Int) {
        // Branches on holder.itemViewType, not on the viewType argument. A layout id that matches
        // none of the four branches leaves the holder untouched.
        when (holder.itemViewType) {
            R.layout.binder_vertical_item -> {
                val binding = holder.getBinding<BinderVerticalItemBinding>() // 获取当前item View的ViewBinding
                binding.recHomeItem.apply {
                    // Three columns per row here and in the ver-land row; the land row uses two.
                    grid(3)
                    divider {
                        // Gap of 5 with the second argument true; includeVisible with GRID
                        // orientation spaces the outer edges as well as the gaps between cells.
                        setDivider(5, true)
                        includeVisible = true
                        orientation = DividerOrientation.GRID
                    }
                    // The nested adapter is set up inside the bind callback, so this runs again
                    // each time the outer row holder is bound.
                    setup {
                        // interface models are registered in the interface pool
                        if (Modifier.isInterface(Vertical::class.java.modifiers)) {
                            // The check reads the class's JVM modifiers at run time, so exactly
                            // one of the two pools gets an entry for Vertical. Child items of any
                            // other type have no layout registered.
                            interfacePool[typeOf<Vertical>()] = VerticalItemInterfaceLayout()
                        } else {
                            typePool[typeOf<Vertical>()] = VerticalItemClassLayout()
                        }

                        //点击选项
                        onClick(R.id.item) {
                            // Inside the nested adapter's click handler, getModel returns the
                            // tapped child item, not the outer row model.
                            val model = getModel<Vertical>()
                            val args: Array<Pair<String, Any?>> = arrayOf(
                                Pair("vodId", model.vod_id)
                            )
                            // Context is read at click time rather than captured at bind time,
                            // because fragment.context is null while the fragment is detached.
                            val context = fragment.context
                            val intent = if (context != null) {
                                Intent(
                                    context, PlayerActivity::class.java
                                ).apply {
                                    if (args.isNotEmpty()) putExtras(*args)
                                }
                            } else {
                                Intent()
                            }
                            fragment.startActivity(intent)
                        }
                    }
                }
            }

            // Same nested grid, pool registration and player click as the vertical row, but for
            // VerticalLand items, plus a link to the more screen.
            R.layout.binder_ver_land_item -> {
                val binding = holder.getBinding<BinderVerLandItemBinding>() // 获取当前item View的ViewBinding
                binding.recHomeItem.apply {
                    grid(3)
                    divider {
                        setDivider(5, true)
                        includeVisible = true
                        orientation = DividerOrientation.GRID
                    }
                    setup {
                        // interface models are registered in the interface pool
                        if (Modifier.isInterface(VerticalLand::class.java.modifiers)) {
                            interfacePool[typeOf<VerticalLand>()] = VerticalLandItemInterfaceLayout()
                        } else {
                            typePool[typeOf<VerticalLand>()] = VerticalLandItemClassLayout()
                        }

                        //点击选项
                        onClick(R.id.item) {
                            val model = getModel<VerticalLand>()
                            val args: Array<Pair<String, Any?>> = arrayOf(
                                Pair("vodId", model.vod_id)
                            )
                            val context = fragment.context
                            val intent = if (context != null) {
                                Intent(
                                    context, PlayerActivity::class.java
                                ).apply {
                                    if (args.isNotEmpty()) putExtras(*args)
                                }
                            } else {
                                Intent()
                            }
                            fragment.startActivity(intent)
                        }
                    }
                }
                //更多
                binding.tvMore.setOnClickListener {
                    // Here holder is the outer row holder, so the model is the VerLand row itself.
                    // Its type_id is sent as a string extra, so a type_id of 12 becomes "12".
                    fragment.openActivity<MoreActivity>("typeId" to holder.getModel<VerLand>().type_id.toString())
                }
            }
            R.layout.binder_land_item -> {
                val binding = holder.getBinding<BinderLandItemBinding>() // 获取当前item View的ViewBinding
                binding.recHomeItem.apply {
                    grid(2)
                    divider {
                        setDivider(5, true)
                        includeVisible = true
                        orientation = DividerOrientation.GRID
                    }
                    setup {
                        // interface models are registered in the interface pool
                        if (Modifier.isInterface(Land::class.java.modifiers)) {
                            interfacePool[typeOf<Land>()] = LandItemInterfaceLayout()
                        } else {
                            typePool[typeOf<Land>()] = LandItemClassLayout()
                        }

                        //点击选项
                        onClick(R.id.item) {
                            val model = getModel<Land>()
                            val args: Array<Pair<String, Any?>> = arrayOf(
                                Pair("vodId", model.vod_id)
                            )
                            val context = fragment.context
                            val intent = if (context != null) {
                                Intent(
                                    context, PlayerActivity::class.java
                                ).apply {
                                    if (args.isNotEmpty()) putExtras(*args)
                                }
                            } else {
                                Intent()
                            }
                            fragment.startActivity(intent)
                        }
                    }
                }
            }
            R.layout.home_header_banner -> {
                // Stores the banner binding on the fragment, so the fragment can reach the banner
                // outside this callback.
                fragment.homeHeaderBannerBinding = holder.getBinding<HomeHeaderBannerBinding>()
                fragment.homeHeaderBannerBinding?.let {
                    // requireActivity and requireContext throw if the fragment is not attached
                    // when the header is bound.
                    it.bannerHome.addBannerLifecycleObserver(fragment.requireActivity())
                    it.bannerHome.setIndicator(RectangleIndicator(fragment.requireContext()))
                    if (AppData.tongzhi.homeShow) {

                        // Enables HTML, Glide-loaded images, tables and CustomMarkwonPlugin. A new
                        // Markwon instance is built on each bind of the header.
                        val markwon = Markwon.builder(fragment.requireContext())
                            .usePlugin(HtmlPlugin.create())
                            .usePlugin(GlideImagesPlugin.create(fragment.requireContext()))
                            .usePlugin(TablePlugin.create(fragment.requireContext()))
                            .usePlugin(CustomMarkwonPlugin()).build()
                        val tv = TextView(fragment.requireContext())
                        // LinkMovementMethod makes links in the rendered text respond to taps.
                        tv.movementMethod = LinkMovementMethod.getInstance()
                        // Width fills frWeb and height wraps the rendered text.
                        tv.layoutParams =
                            FrameLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )

                        it.frWeb.addView(tv)

                        // setMarkdown parses homeContent with the plugins above and sets the
                        // result on tv.
                        markwon.setMarkdown(tv, AppData.tongzhi.homeContent)
                    }
                }

            }
        }
    }

}
