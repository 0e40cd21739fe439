/*
 * Downloads every playlist segment whose index is above startIndex, with up to concurrency
 * downloads at once through flatMapMerge. Each segment is emitted when its attempt ends. The
 * collector then counts it under progressLock and sends a percentage to progressListener only when
 * the value changes. Normal completion reports 100, and the downloading flag is cleared however
 * the run ends.
 */
package app.cache.proxy

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.isActive
import util.Logger

internal suspend fun CacheProxy.startDownM3U8(startIndex: Int){
    try {
        coroutineScope {
            mM3U8.tsList.asSequence()
                .filter { it.index > startIndex } // 只保留序号大于 startIndex 的分片
                .asFlow()
                .onStart { Logger.log("开始下载") } // 开始下载
                .flatMapMerge(concurrency) { m3u8 ->
                    flow {
                        try {
                            // When stopped is set, downloadJob is cancelled before this segment
                            // starts, and the isActive check below skips the download if this
                            // coroutine was cancelled.
                            if (stopped) {
                                if (downloadJob != null)
                                    downloadJob?.cancel()
                            }
                            // 检查当前协程是否被取消
                            if (isActive) {
                                // 下载分片
                                downloadSegment(m3u8)
                            } // 如果被取消，停止执行
                        } catch (e: Throwable) {
                            // 单个分片出错时忽略，协程已取消时仍抛出
                            currentCoroutineContext().ensureActive()
                        }
                        // A segment is emitted even after a failed or skipped download, so
                        // completedCount counts attempts rather than successes.
                        emit(m3u8) // 返回结果
                    }
                }
                .buffer(0)
                .onEach {  // 处理每个下载结果
                    if (!isActive) return@onEach // 如果被取消，停止处理
                    // The percentage uses the count from before this increment: with totalCount
                    // 200 and completedCount 49, 49 * 100 / 200 = 24.5, which truncates to 24.
                    val currentProgress = (synchronized(progressLock) { completedCount } * 1f * 100 / totalCount).toInt()
                    val finishedCount = synchronized(progressLock) { completedCount }
                    synchronized(progressLock) { completedCount = finishedCount + 1 } // 递增完成计数
                    if (progress != currentProgress) { // 如果进度变化
                        progress = currentProgress
                        if (progress > 100) {
                            progress = 100
                        }
                        progressListener?.onProgress(progress) // 调用进度监听器
                    }
                }
                .onCompletion {
                    // it is null only when the flow completes normally; an error or a cancellation
                    // arrives here and is logged instead of reporting 100.
                    if (it == null) {
                        progressListener?.onProgress(100)
                        Logger.log("缓存完成")
                    } else {
                        Logger.log("缓存出错$it")
                    }
                }
                .collect() // 收集所有结果
        }
    } finally {
        downloading.set(false)
    }
}
