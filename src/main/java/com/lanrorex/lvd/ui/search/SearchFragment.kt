/*
 * Shows the search results for one query. The query comes from the activity-scoped
 * SearchDataViewModel, and each new value points the refresh layout at a new SearchDataLoader,
 * then shows loading. Result rows use search_content_item, are bound by SearchContentBinder, and
 * send taps to SearchItemClick.
 */
package com.lanrorex.lvd.ui.search

import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.binding.ResourceUtils
import app.binding.ViewModelUtils
import com.drake.brv.DefaultDecoration
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.utils.scope
import com.welvivio.core.base.LazyBaseFragment
import com.lanrorex.lvd.bean.SearchBean
import com.lanrorex.lvd.bean.Type
import com.lanrorex.lvd.databinding.FragmentSearchBinding
import com.rnvgnqca.chj.R
import delegate.ArgumentDelegate
import kotlin.reflect.KProperty

class SearchFragment :
    LazyBaseFragment<FragmentSearchBinding>(R.layout.fragment_search) {

    // 从 arguments 中按属性名读取 Type，取不到时使用默认值
    val type: Type by Type().let<Type, ArgumentDelegate<Type>> { defaultType ->
        ArgumentDelegate { fragment: Fragment?, property: KProperty<*> ->
            val key = property.name
            // The Parcelable check is made on the Type class, not on the stored value, so every
            // read takes the same branch. A missing argument, or one of the wrong type, gives null
            // through as?.
            val value = if (Parcelable::class.java.isAssignableFrom(Type::class.java)) {
                fragment?.arguments?.getParcelable<Parcelable>(key) as? Type
            } else {
                fragment?.arguments?.getSerializable(key) as? Type
            }
            // Falls back to the single Type() instance made when the delegate was created.
            value ?: defaultType
        }
    }
    var name = ""
    /**
     * Scoped to the host activity, so this fragment sees the same searchName that other parts of
     * that activity post to.
     */
    private val dataViewModel by lazy {
        ViewModelUtils.getFragmentActivityViewModel(this, SearchDataViewModel::class.java)
    }

    override fun initBind() {
        //列表
        mBinding.recyclerSearch.linear().divider(SearchListDividerConfig).setup {
            addType<SearchBean.SearchData>(R.layout.search_content_item)
            onBind(SearchContentBinder(this@SearchFragment))
            onClick(R.id.item, SearchItemClick(this@SearchFragment))
        }
    }

    override fun observeData() {
        dataViewModel.searchName.observe(this) { name ->
            this.name = name
            // onRefresh is replaced on every new name, so later pull-to-refresh reloads the latest
            // query and not an earlier one.
            mBinding.refreshSearch.onRefresh { scope { SearchDataLoader(name, this@SearchFragment, mBinding).load(this) } }.showLoading()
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
