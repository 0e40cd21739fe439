package controller

import kotlinx.coroutines.Job

/** A request of a screen, cancelled when the screen goes. */
class RequestController(private val job: Job) {
    fun cancel() = job.cancel()
}
