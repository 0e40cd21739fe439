package com.lanrorex.lvd.ui.search

import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.binding.ResourceUtils
import app.binding.ViewModelUtils
import com.drake.brv.DefaultDecoration
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.welvivio.core.base.LazyBaseFragment
import com.lanrorex.lvd.bean.SearchBean
import com.lanrorex.lvd.bean.Type
import com.lanrorex.lvd.databinding.FragmentSearchBinding
import com.video.player.R
import kotlin.reflect.KProperty

class SearchFragment :
    LazyBaseFragment<FragmentSearchBinding>(R.layout.fragment_search) {

    // 从 arguments 中按属性名读取 Type，取不到时使用默认值
    private val type: Type by Type().let { defaultType ->
        d4.a_2 { fragment: Fragment?, property: KProperty<*> ->
            val key = property.name
            // Parcelable and Serializable types must be read differently; a missing or mistyped
            // entry falls back to the default Type.
            val value = if (Parcelable::class.java.isAssignableFrom(Type::class.java)) {
                fragment?.arguments?.getParcelable<Parcelable>(key) as? Type
            } else {
                fragment?.arguments?.getSerializable(key) as? Type
            }
            value ?: defaultType
        }
    }
    private var name = ""
    private val dataViewModel by lazy {
        ViewModelUtils.fragmentActivity(this, SearchDataViewModel::class.java)
    }

    override fun initBind() {
        //列表
        mBinding.recyclerSearch.linear().divider(SearchListDividerConfig).setup {
            addType<SearchBean.SearchData>(R.layout.item_search)
            onBind(SearchContentBinder(this@SearchFragment))
            onClick(R.id.item) {
                // A blank or non-numeric vod_id becomes null, so details open with id 0.
                val id = getModel<SearchBean.SearchData>().vod_id.trim().toIntOrNull()
                // Type 3 opens video details; every other type opens movie details.
                if (type.type == 3) {
                    VideoDetailsActivity.newInstance(requireContext(), id ?: 0)
                }else{
                    MovieDetailsActivity.newInstance(requireContext(), id ?: 0)
                }

            }
        }
    }

    override fun observeData() {
        dataViewModel.searchName.observe(this) { name ->
            this.name = name
            // Each new name replaces the refresh handler and shows loading, so the list restarts
            // for that query.
            mBinding.refreshSearch.onRefresh(SearchRefreshHandler(name, this, mBinding)).showLoading()
        }

    }

    /**
     * 配置搜索界面内 SearchRecycler 的分割线
     */
    private object SearchListDividerConfig : (DefaultDecoration) -> Unit by({
        it.setDivider(1)
        it.setColor(ResourceUtils.getColorById(R.color.lineColor))
    })
}
