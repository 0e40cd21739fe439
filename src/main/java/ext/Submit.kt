package ext

import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeLife

import com.drake.net.scope.AndroidScope
import com.lanrorex.lvd.bean.OkBeans

import kotlinx.coroutines.CoroutineScope

/** Runs a request in the ViewModel's scope and hands its code to [callback]. */
fun ViewModel.executeCallback(block: suspend CoroutineScope.() -> OkBeans, callback: (Int) -> Unit): AndroidScope =
    scopeLife { callback(block().code) }

/** What runs when the request fails. */
fun AndroidScope.submit(onError: (Throwable) -> Unit): AndroidScope = catch { onError(it) }
