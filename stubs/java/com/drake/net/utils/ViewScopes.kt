// Stand-in for drake Net (not served): scopes on the main thread that no owner ends, and scopes of a
// page or state view that finish the page or switch the state when their block ends.
package com.drake.net.utils

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.drake.brv.PageRefreshLayout
import com.drake.net.scope.AndroidScope
import com.drake.statelayout.StateLayout
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

fun scope(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): AndroidScope = AndroidScope(dispatcher = dispatcher).launch(block)

fun PageRefreshLayout.scope(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): AndroidScope = ViewScope(this, dispatcher, { if (loading) showContent() }, { showError(it) }).launch(block)

fun StateLayout.scope(
    dispatcher: CoroutineDispatcher = Dispatchers.Main,
    block: suspend CoroutineScope.() -> Unit
): AndroidScope = ViewScope(this, dispatcher, { showContent() }, { showError(it) }).launch(block)

/** Ends with the view's lifecycle owner, if it has one; tells the view how the block ended. */
private class ViewScope(
    view: View,
    dispatcher: CoroutineDispatcher,
    private val success: () -> Unit,
    private val failure: (Throwable) -> Unit
) : AndroidScope(ViewTreeLifecycleOwner.get(view), Lifecycle.Event.ON_DESTROY, dispatcher) {
    override fun launch(block: suspend CoroutineScope.() -> Unit): AndroidScope = super.launch {
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            failure(e)
            throw e
        }
        success()
    }
}
