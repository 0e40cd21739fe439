/*
 * Runs a coroutine's main block, then its optional onStart, onSuccess, onError and onFinally
 * callbacks, each callback under the given context. Cancellation is swallowed and skips onError.
 * onError and onFinally run only while the calling scope is still active.
 */
package app.core.coroutine

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

internal class CoroutineExecution<T> (
    private val coroutine : Coroutine<T>,
    private val context : CoroutineContext,
    private val block : suspend CoroutineScope.() -> T
) {

    suspend fun CoroutineScope.execute() {
        try {
            coroutine.onStart?.run { runWithContext(context) { block() } }
            // Throws CancellationException, caught below, if the scope was cancelled during
            // onStart, so the main block never starts.
            coroutineContext.ensureActive()

            // Entries from context replace matching keys of coroutine.scope's context.
            val result = withContext(coroutine.scope.coroutineContext + context, block)
            coroutineContext.ensureActive()
            coroutine.onSuccess?.run { if (isActive) runWithContext(context) { block(result) } }
        } catch (e: CancellationException) {
            // Cancellation skips the error callback; only the finally callback runs.
        } catch (t: Throwable) {
            // A failure seen after the scope stopped being active reaches no callback.
            if (isActive) {
                coroutine.onError?.run { if (isActive) runWithContext(context) { block(t) } }
            }
        } finally {
            if (isActive) {
                coroutine.onFinally?.run { runWithContext(context) { block() } }
            }
        }
    }

    private suspend inline fun CoroutineScope.runWithContext(context: CoroutineContext?, crossinline block: suspend CoroutineScope.() -> Unit) {
        // With a null context the callback runs in the current scope unchanged.
        context?.let { withContext(coroutineContext + it) { block() } } ?: block()
    }

}
