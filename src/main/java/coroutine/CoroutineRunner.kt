package coroutine

import coroutinecore.ScopedCoroutine
import functionbase.ArityChecks
import functions.BinaryFunction
import jobs.FailedState
import jobstate.JobStates
import suspendsupport.SuspendMarker.COROUTINE_SUSPENDED

// Runs the block directly and completes the coroutine with its result unless the block suspended.
fun runSuspend(coroutine: ScopedCoroutine, receiver: ScopedCoroutine, block: BinaryFunction): Any? {
    val result: Any? = try {
        ArityChecks.checkArity(2, block)
        block.invoke(receiver, coroutine)
    } catch (e: Throwable) {
        // A throw from the arity check or from the block becomes a failed state, so it takes the
        // same completion path as a returned value.
        FailedState(e, false)
    }
    if (result !== COROUTINE_SUSPENDED) {
        val q: Any? = coroutine.tryComplete(result)
        // A PENDING answer falls through and returns the suspended marker, just as a suspended
        // block does.
        if (q !== JobStates.PENDING) {
            if (q !is FailedState) {
                return JobStates.unwrap(q)
            } else {
                throw q.cause
            }
        }
    }
    return COROUTINE_SUSPENDED
}
