/*
 * Shows the comic home screen, which holds a banner and a four-column grid of content sections
 * inside a pull-to-refresh layout. Clicking a banner that has no ad opens SearchComicActivity with
 * the banner title as the query. Clicking a non-header grid item starts the intent the item
 * builds. initBind wires the views and click handlers. initData then registers the refresh handler
 * and triggers it at once. Each refresh runs ComicHomeLoader in a coroutine with this fragment,
 * the binding and the refresh layout.
 */
package com.lanrorex.lvd.ui.home

import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.bindingAdapter
import com.drake.brv.utils.divider
import com.drake.brv.utils.setup
import com.rnvgnqca.chj.R
import com.welvivio.core.base.BaseFragment
import com.lanrorex.lvd.adapter.NGBannerAdapter
import com.lanrorex.lvd.bean.NGBean
import com.lanrorex.lvd.bean.Type
import com.lanrorex.lvd.databinding.FragmentComicBinding
import com.lanrorex.lvd.ui.comic.SearchComicActivity
import com.drake.brv.PageRefreshLayout
import com.drake.net.utils.scope
import com.drake.serialize.intent.putExtras
import delegate.ArgumentDelegate
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KProperty

class ComicFragment : BaseFragment<FragmentComicBinding>(R.layout.fragment_comic) {

    /**
     * The banner adapter and the click handler both read this same list object, so the click
     * position indexes the entries the banner was built from.
     */
    internal val bannerList: MutableList<NGBean.Banner> = ArrayList()
    /**
     * The delegate reads the fragment argument keyed by the property name "type". It returns
     * Type(38) when there are no arguments, no entry, or a value of another class.
     */
    val type: Type by Type(38).let<Type, ArgumentDelegate<Type>> { defaultType ->
        ArgumentDelegate { fragment: Fragment?, property: KProperty<*> ->
            //按属性名从 arguments 读取，取不到时使用默认值
            val name = property.name
            // This picks getParcelable when Type implements Parcelable, and getSerializable
            // otherwise.
            val value = if (Parcelable::class.java.isAssignableFrom(Type::class.java)) {
                fragment?.arguments?.getParcelable<Parcelable>(name) as? Type
            } else {
                fragment?.arguments?.getSerializable(name) as? Type
            }
            value ?: defaultType
        }
    }

    override fun initBind() {

        val binding = mBinding
        binding.bannerHome
            .addBannerLifecycleObserver(requireActivity())//添加生命周期观察者
            .setAdapter(NGBannerAdapter(requireActivity(), bannerList))
            .setOnBannerListener { data, position ->
                val banner = bannerList[position]
                // Banners carrying an ad do nothing on click here.
                if (null == banner.ad) {
                    val pairs = arrayOf("mQuery" to banner.title)
                    val context = context
                    // A detached fragment has no context, so it falls back to an empty Intent.
                    val intent = if (context != null) {
                        Intent(context, SearchComicActivity::class.java).apply {
                            if (pairs.isNotEmpty()) {
                                putExtras(*pairs)
                            }
                        }
                    } else {
                        Intent()
                    }
                    startActivity(intent)
                }
            }

        binding.recyclerType.layoutManager =
            GridLayoutManager(requireActivity(), 4).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // A negative position gets a span of 0 instead of querying the adapter.
                        if (position < 0) {
                            return 0
                        }
                        val recyclerView = binding.recyclerType
                        return when (recyclerView.bindingAdapter.getItemViewType(position)) {
                            // Title rows and land items span all 4 columns. Every other item takes
                            // 1 column, so four fit per row.
                            R.layout.novel_title_item -> 4
                            R.layout.ng_land_item -> 4
                            else -> 1
                        }
                    }
                }

            }

        binding.recyclerType.divider {
            setDivider(10, true)
            includeVisible = true
            orientation = DividerOrientation.GRID
        }.setup {
            addType<NGBean.Content>(R.layout.novel_title_item)
            // The Model layout is chosen per item by LayoutTypeSelector.instance rather than by a
            // fixed layout id.
            addType<NGBean.Content.Model>(LayoutTypeSelector.instance)
            onClick(R.id.item) {
                // Clicks on items that are not Models are ignored, and so are Model headers.
                val model = _data as? NGBean.Content.Model ?: return@onClick
                if (!model.isHeader) {
                    model.let {
                        it.intent(context).let { intent ->
                            startActivity(intent)
                        }
                    }
                }
            }
        }
    }

    override fun initData() {
        val binding = mBinding
        binding.refreshType
            .onRefresh {
                // scope launches the load in a coroutine tied to this fragment. autoRefresh then
                // fires the handler once on startup.
                scope {
                    refreshComicHome(binding, this@onRefresh)
                }
            }
            .autoRefresh()
    }

    private suspend fun CoroutineScope.refreshComicHome(binding: FragmentComicBinding, page: PageRefreshLayout) =
        ComicHomeLoader(this@ComicFragment, binding, page).load(this)

}
