/*
 * Sets the success callback of a Coroutine and returns it for chaining.
 */
package coroutine

import app.core.coroutine.Coroutine
import kotlinx.coroutines.CoroutineScope

fun <T> Coroutine<T>.onSuccess(block: suspend CoroutineScope.(T) -> Unit): Coroutine<T> =
    apply { onSuccess = Coroutine.Callback(block) }
