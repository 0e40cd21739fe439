// Stand-in for drake Net (not served): a coroutine scope on the main thread, cancelled with its
// lifecycle, whose errors go to catch {} (or are printed) and which runs finally {} at the end.
package com.drake.net.scope

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

open class AndroidScope(
    lifecycleOwner: LifecycleOwner? = null,
    lifeEvent: Lifecycle.Event = Lifecycle.Event.ON_DESTROY,
    val dispatcher: CoroutineDispatcher = Dispatchers.Main
) : CoroutineScope {
    // A failed request also fails the coroutine that awaits it; launch has handed the error on already.
    override val coroutineContext: CoroutineContext = dispatcher + SupervisorJob() + CoroutineExceptionHandler { _, _ -> }
    private var catch: (AndroidScope.(Throwable) -> Unit)? = null
    private var finally: (AndroidScope.(Throwable?) -> Unit)? = null

    init {
        lifecycleOwner?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == lifeEvent) cancel()
        })
    }

    open fun launch(block: suspend CoroutineScope.() -> Unit): AndroidScope {
        launch(EmptyCoroutineContext) {
            var error: Throwable? = null
            try {
                block()
            } catch (e: CancellationException) {
                error = e
            } catch (e: Throwable) {
                error = e
                catch?.invoke(this@AndroidScope, e) ?: handleError(e)
            } finally {
                finally?.invoke(this@AndroidScope, error)
            }
        }
        return this
    }

    open fun cancel(cause: CancellationException? = null) = coroutineContext.cancel(cause)

    open fun handleError(e: Throwable) {
        e.printStackTrace()
    }

    fun catch(block: AndroidScope.(Throwable) -> Unit): AndroidScope = apply { catch = block }

    fun finally(block: AndroidScope.(Throwable?) -> Unit): AndroidScope = apply { finally = block }
}
