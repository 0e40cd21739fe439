/*
 * Declares one removal operation that reports its outcome as a Boolean.
 */
package app.core.coroutine

interface CoroutineRemover {
    fun delete(coroutine: Coroutine<*>) : Boolean
}
