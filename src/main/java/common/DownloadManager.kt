package common

import com.lanrorex.lvd.bean.DBDownLoadBean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

/** Runs the video downloads; each download is a coroutine of this scope. */
object DownloadManager : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.IO) {
    /** Command 9 stops every download. */
    fun dispatch(bean: DBDownLoadBean, command: Int) {
        if (command == 9) coroutineContext.cancelChildren()
    }
}
