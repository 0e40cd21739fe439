package common

import com.lanrorex.lvd.bean.DBDownLoadBean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

import kotlin.coroutines.CoroutineContext

/** Runs the video downloads; each download is a coroutine of this scope, which starts afresh once stopped. */
object DownloadManager : CoroutineScope {
    private var job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = (if (job.isActive) job else SupervisorJob().also { job = it }) + Dispatchers.IO

    /** Command 9 stops every download. */
    fun dispatch(bean: DBDownLoadBean, command: Int) {
        if (command == 9) coroutineContext.cancelChildren()
    }
}
