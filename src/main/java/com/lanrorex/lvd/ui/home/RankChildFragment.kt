/*
 * Shows one ranking list for a single category, read lazily from the fragment argument "type"
 * through a delegate. The list is a BRV RecyclerView with three item layouts registered by model
 * type. initBind wires scrolling, the back-to-top button and the adapter. initData attaches the
 * pull-to-refresh handler and starts the first load through RankChildLoader, with failures routed
 * to RankChildErrorHandler. Every RequestController kept in controllers is cancelled when the
 * fragment is destroyed.
 */
package com.lanrorex.lvd.ui.home

import android.annotation.SuppressLint
import android.os.Parcelable
import android.view.View
import androidx.fragment.app.Fragment
import app.binding.ViewStyler.throttleClick
import com.drake.brv.DefaultDecoration
import com.drake.brv.utils.divider
import com.drake.brv.utils.linear
import com.drake.brv.utils.setup
import com.drake.net.utils.scope
import com.welvivio.core.base.BaseFragment
import com.welvivio.video.bean.AdBean
import com.lanrorex.lvd.bean.HeaderTag
import com.lanrorex.lvd.bean.Type
import com.lanrorex.lvd.bean.Video
import com.lanrorex.lvd.databinding.FragmentRankChildBinding
import com.rnvgnqca.chj.R
import controller.RequestController
import brilazo.AdItemInterfaceLayout
import brilazo.AdItemClassLayout
import brilazo.RankItemInterfaceLayout
import brilazo.RankItemClassLayout
import brilazo.RankTagItemInterfaceLayout
import brilazo.RankTagItemClassLayout
import java.io.Serializable
import java.lang.reflect.Modifier
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf

class RankChildFragment : BaseFragment<FragmentRankChildBinding>(R.layout.fragment_rank_child) {

    /**
     * Resolved on each access from the arguments under the key "type", the same key RankFragment
     * uses when it builds the bundle; a missing argument yields a fresh Type().
     */
    internal val type by RankChildTypeArgumentReader()

    /**
     * Each controller here is cancelled in onDestroy, so any request registered in it stops with
     * the fragment.
     */
    val controllers = arrayListOf<RequestController>()

    @SuppressLint("SetTextI18n")
    override fun initBind() {
        mBinding.rvRank.addOnScrollListener(RankChildScrollListener(mBinding))
        throttleClick({ scrollToTop(mBinding, it) }, mBinding.flTop)

        mBinding.rvRank.linear()
            .divider(RankChildDividerConfig)
            .setup {
                // For each model class, an interface goes into interfacePool and a concrete class
                // into typePool, so the adapter can pick the row layout for Video, HeaderTag and
                // AdBean items.
                if (Modifier.isInterface(Video::class.java.modifiers)) {
                    interfacePool.put(typeOf<Video>(), RankItemInterfaceLayout())
                } else {
                    typePool.put(typeOf<Video>(), RankItemClassLayout())
                }
                if (Modifier.isInterface(HeaderTag::class.java.modifiers)) {
                    interfacePool.put(typeOf<HeaderTag>(), RankTagItemInterfaceLayout())
                } else {
                    typePool.put(typeOf<HeaderTag>(), RankTagItemClassLayout())
                }
                if (Modifier.isInterface(AdBean::class.java.modifiers)) {
                    interfacePool.put(typeOf<AdBean>(), AdItemInterfaceLayout())
                } else {
                    typePool.put(typeOf<AdBean>(), AdItemClassLayout())
                }
                // The binder gets both the adapter and the fragment.
                onBind(RankChildItemBinder(this, this@RankChildFragment))
            }
    }

    override fun initData() {
        val b = mBinding
        // showLoading puts the layout into its loading state and triggers this onRefresh block for
        // the first load.
        b.refreshRank.onRefresh {
            scope {
                // this@onRefresh is the refresh layout, passed with the fragment and binding;
                // exceptions thrown inside the scope go to RankChildErrorHandler instead of
                // propagating.
                RankChildLoader.load(this@RankChildFragment, b, this@onRefresh)
            }.catch(RankChildErrorHandler)
        }.showLoading()
    }

    companion object {
        @JvmStatic
        fun scrollToTop(binding: FragmentRankChildBinding, view: View) {
            // Jumps straight to the first item, without a smooth-scroll animation.
            binding.rvRank.scrollToPosition(0)
        }
    }

    private object RankChildDividerConfig: (DefaultDecoration) -> Unit {
        override fun invoke(decoration: DefaultDecoration) {
            // The second argument marks 4 as dp; includeVisible also draws the divider at the list
            // edges.
            decoration.setDivider(4, true)
            decoration.includeVisible = true
        }
    }

    // Reads the fragment argument stored under the property's name, falling back to the default.
    class RankChildTypeArgumentReader(private val default: Type = Type()) {
        operator fun getValue(thisRef: Fragment, property: KProperty<*>): Type {
            val name = property.name
            val args = thisRef.arguments
            // If Type implements Parcelable the value is read with getParcelable, otherwise with
            // getSerializable; either way it is used only if it really is a Type.
            val value: Any? = if (Parcelable::class.java.isAssignableFrom(Type::class.java)) {
                (args?.getParcelable<android.os.Parcelable>(name))
            } else {
                (args?.getSerializable(name) as? Serializable)
            }
            // A wrong-typed or absent argument falls back to default rather than throwing.
            return (value as? Type) ?: default
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        controllers.forEach { it.cancel() }
    }
}
