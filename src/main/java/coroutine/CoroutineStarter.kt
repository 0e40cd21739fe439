package coroutine

import coroutinecore.ResumeHelper
import functions.BinaryFunction
import jobs.BaseCoroutine
import kotlin.Result
import suspendsupport.CoroutineFactory
import suspension.Resumable

// Creates the coroutine for this block and resumes it; a failure is reported to the completion and rethrown.
fun BinaryFunction.startCoroutine(receiver: BaseCoroutine, completion: BaseCoroutine) {
    // Runs inside the try, so a failure while creating or preparing the coroutine also reaches the
    // completion.
    try {
        val coroutine: Resumable = CoroutineFactory.prepare(CoroutineFactory.create(receiver, completion, this))
        ResumeHelper.resume(coroutine, Result.success(Unit), null)
    } catch (e: Throwable) {
        // The completion sees the failure before the caller does, so both get the same exception.
        completion.resumeWith(Result.failure(e))
        throw e
    }
}
