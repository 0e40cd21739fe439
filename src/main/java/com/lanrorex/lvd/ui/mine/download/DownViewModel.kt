/*
 * Queues video episodes for download. It finds or creates the video's DBDownLoadBean and stores
 * one DBSource for each episode not already listed. Then, in a single coroutine launched on
 * DownloadManager, it fetches each new source in order with downloadM3u8. Every state or progress
 * change is saved to the box, and the bean's id is posted on KEY_DOWNLOAD so listeners can reload.
 */
package com.lanrorex.lvd.ui.mine.download

import androidx.lifecycle.ViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lanrorex.lvd.bean.DBDownLoadBean
import com.lanrorex.lvd.bean.DBSource
import com.welvivio.video.bean.PlayBean
import common.DownloadManager
import download.DownloadTaskManager
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import store.SearchHistoryStore
import toast.ToastUtils
import java.io.File

/** Adds the picked episodes to the downloads and fetches them, one after another, into the download folder. */
class DownViewModel : ViewModel() {

    fun download(vodId: Int, name: String, pic: String, episodes: List<PlayBean>) {
        // Without a store nothing is recorded, and a toast says so.
        val store = SearchHistoryStore.boxStore ?: return ToastUtils.show("下载记录无法保存")
        val box = SearchHistoryStore.downloadBox()
        // A new bean's path is downPath/vodId, and the bean is stored at once so its id can key
        // the new sources.
        val bean = SearchHistoryStore.downloadList().firstOrNull { it.vodId == vodId }
            ?: DBDownLoadBean(0, vodId, name, pic, File(DownloadTaskManager.downPath, vodId.toString()).absolutePath, System.currentTimeMillis())
                .also { box.put(it) }
        val sourceBox = store.boxFor(DBSource::class.java)
        val have = bean.dbSourceList
        // Episodes whose url is already among the bean's sources are skipped. State 1 is the
        // in-progress state, 0 marks success and 2 marks failure.
        val added = episodes.filter { ep -> have.none { it.url == ep.url } }.map { DBSource(downloadId = bean.id, name = it.seriesName, url = it.url, state = 1) }
        if (added.isEmpty()) return ToastUtils.show("所选剧集已在下载列表")
        // The sources are put twice because each path is built from the source's id after the
        // first put, for example downPath/42/7.
        sourceBox.put(added)
        added.forEach { it.path = File(bean.path, it.id.toString()).absolutePath }
        sourceBox.put(added)
        ToastUtils.show("已加入下载：${added.size}集")
        notify(bean.id)
        DownloadManager.launch {
            for (source in added) {
                val save = { state: Int, progress: Int ->
                    source.state = state
                    source.progress = progress
                    sourceBox.put(source)
                    notify(bean.id)
                }
                val state = try {
                    // Each progress callback saves state 1 with the reported progress.
                    DownloadTaskManager.downloadM3u8(source.url, File(source.path)) { save(1, it) }
                    0
                } catch (e: Exception) {
                    // If the coroutine was cancelled, ensureActive rethrows, so the loop stops
                    // instead of marking the episode failed.
                    ensureActive()
                    2
                }
                // The final state is 0 on success or 2 on failure, and the last reported progress
                // is kept.
                save(state, source.progress)
            }
        }
    }

    private fun notify(id: Long) = LiveEventBus.get<Long>(KEY_DOWNLOAD).post(id)

    companion object {
        /** Posted with a download's id whenever its episodes change state or progress. */
        const val KEY_DOWNLOAD = "download"
    }
}
