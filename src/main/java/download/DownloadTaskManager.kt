package download

import com.lanrorex.lvd.bean.DBDownLoadBean
import core.AppContext
import storage.stored
import java.io.File

/** Where the downloads go, and their files. */
object DownloadTaskManager {
    /** The folder new downloads are saved under; the download screen's storage line changes it. */
    var downPath: String by stored(File(AppContext.getContext().getExternalFilesDir(null), "Download").absolutePath)

    /** Deletes the files of these downloads; their records are removed by the caller. */
    fun removeDownloads(beans: List<DBDownLoadBean>) {
        beans.filter { it.path.isNotEmpty() }.forEach { File(it.path).deleteRecursively() }
    }
}
