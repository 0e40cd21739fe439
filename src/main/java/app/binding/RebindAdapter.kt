/*
 * Keeps the observable each view listens to, together with its callback, so that binding a new
 * model replaces the subscription instead of adding a second one.
 */
package app.binding

import android.view.View

import androidx.databinding.BindingAdapter
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding

import java.util.WeakHashMap

/** Binds a layout again whenever the observable model it shows calls notifyChange(). */
object RebindAdapter {
    private val watched = WeakHashMap<View, Pair<Observable, Observable.OnPropertyChangedCallback>>()

    @JvmStatic
    @BindingAdapter("rebindOn")
    fun rebindOn(view: View, model: Observable?) {
        // Binding the same model again does nothing, so repeated binding passes keep a single
        // callback.
        if (watched[view]?.first === model) return
        // The previous model is unsubscribed first, so a null model leaves the view with no
        // subscription.
        watched.remove(view)?.let { (old, callback) -> old.removeOnPropertyChangedCallback(callback) }
        if (model == null) return
        val callback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) {
                // Redraws the whole binding rooted at this view on any property change; nothing
                // happens when the view has no binding.
                DataBindingUtil.getBinding<ViewDataBinding>(view)?.invalidateAll()
            }
        }
        model.addOnPropertyChangedCallback(callback)
        watched[view] = model to callback
    }
}
