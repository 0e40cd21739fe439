/*
 * Shows a three-column grid of TopicDetail items for one weekday, the weekday being a required
 * String argument. initBind sets up the grid, spacing and item layout, and sends item clicks to
 * SchedulingClickHandler with the fragment and the clicked holder. initData registers a refresh
 * handler that runs a SchedulingDataFetcher in a coroutine scope, and autoRefresh fires it once
 * straight away.
 */
package com.lanrorex.lvd.ui.home

import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.drake.brv.DefaultDecoration
import com.drake.brv.annotaion.DividerOrientation
import com.drake.brv.utils.divider
import com.drake.brv.utils.grid
import com.drake.brv.utils.setup
import com.drake.net.utils.scope
import com.welvivio.core.base.LazyBaseFragment
import com.lanrorex.lvd.bean.TopicDetail
import com.lanrorex.lvd.databinding.FragmentSchedulingChildBinding
import com.rnvgnqca.chj.R
import brilazo.TopicDetailsItemInterfaceLayout
import brilazo.TopicDetailsItemClassLayout
import java.lang.reflect.Modifier
import kotlin.reflect.KProperty
import kotlin.reflect.typeOf

class SchedulingChildFragment :
    LazyBaseFragment<FragmentSchedulingChildBinding>(R.layout.fragment_scheduling_child) {

    /**
     * Looked up under "weekday" on each access; it throws if the argument is missing.
     */
    internal val weekday by SchedulingWeekdayArgumentReader()

    override fun initBind() {
        mBinding.recyclerScheduling.grid(3)
            .divider(SchedulingDividerConfig)
            .setup {
                if (Modifier.isInterface(TopicDetail::class.java.modifiers)) {
                    interfacePool.put(typeOf<TopicDetail>(), TopicDetailsItemInterfaceLayout())
                } else {
                    typePool.put(typeOf<TopicDetail>(), TopicDetailsItemClassLayout())
                }
                // Only clicks on the view with id item are handled; this is the BRV view holder of
                // the clicked row.
                onClick(R.id.item) { SchedulingClickHandler.handle(this@SchedulingChildFragment, this) }
            }
    }

    override fun initData() {
        mBinding.refreshScheduling.onRefresh {
            scope {
                // The constructor gets the fragment and the refresh layout, while fetch receives
                // the coroutine scope.
                SchedulingDataFetcher(this@SchedulingChildFragment, this@onRefresh).fetch(this)
            }
        }.autoRefresh()
    }

    private object SchedulingDividerConfig : (DefaultDecoration) -> Unit {
        override fun invoke(decoration: DefaultDecoration) {
            // Gives 10dp spacing in grid orientation, drawn between cells and also around the
            // outer edges because includeVisible is set.
            decoration.setDivider(10, true)
            decoration.includeVisible = true
            decoration.orientation = DividerOrientation.GRID
        }
    }

    // Reads the fragment argument stored under the property's name; it must be present.
    class SchedulingWeekdayArgumentReader {
        operator fun getValue(thisRef: Fragment, property: KProperty<*>): String {
            val name = property.name
            val args = thisRef.arguments
            // String never implements Parcelable, so this always takes the getSerializable branch.
            val value: Any? = if (Parcelable::class.java.isAssignableFrom(String::class.java)) {
                args?.getParcelable<Parcelable>(name)
            } else {
                args?.getSerializable(name)
            }
            // An absent or non-String argument throws a NullPointerException, whose message
            // matches Kotlin's failed cast to String.
            return value as? String
                ?: throw NullPointerException("null cannot be cast to non-null type kotlin.String")
        }
    }
}
