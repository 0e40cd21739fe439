/*
 * Gets ViewModels scoped to a fragment, to its host activity, or to any store owner. The same
 * owner and class return the same instance.
 */
package app.binding

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

import com.welvivio.core.base.BaseActivity

object ViewModelUtils {
    //这个是fragment获取自己的ViewModel
    fun <T : ViewModel?> getFragmentViewModel(fragment: Fragment, c: Class<T>): T {
        return ViewModelProvider(fragment).get(c)
    }

    //这个是fragment中获取activity的ViewModel
    fun <T : ViewModel?> getFragmentActivityViewModel(fragment: Fragment, c: Class<T>): T {
        // Scoped to the activity, so sibling fragments share it. requireActivity throws if the
        // fragment is not attached.
        return ViewModelProvider(fragment.requireActivity()).get(c)
    }

    fun <T : ViewModel> getActivityViewModel(activity: ViewModelStoreOwner, c: Class<T>?): T {
        // A null class throws here through the non-null assertion.
        return ViewModelProvider(activity).get(c!!)
    }
}
