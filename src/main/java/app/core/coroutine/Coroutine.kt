package app.core.coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * A block run on [context] inside [scope]; the callbacks set after it is made run when it ends.
 */
class Coroutine<T>(
    val scope: CoroutineScope,
    context: CoroutineContext = Dispatchers.IO,
    block: suspend CoroutineScope.() -> T
) {
    class VoidCallback(val block: suspend CoroutineScope.() -> Unit)

    class Callback<V>(val block: suspend CoroutineScope.(V) -> Unit)

    var onStart: VoidCallback? = null
    var onSuccess: Callback<T>? = null
    var onError: Callback<Throwable>? = null
    var onFinally: VoidCallback? = null

    // Dispatched, not immediate: the caller sets its callbacks before the block starts.
    val job: Job = scope.launch(Dispatchers.Main) {
        CoroutineExecution(this@Coroutine, context, block).run { execute() }
    }

    fun onError(block: suspend CoroutineScope.(Throwable) -> Unit) = apply { onError = Callback(block) }
}
