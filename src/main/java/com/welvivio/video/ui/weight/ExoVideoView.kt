/*
 * A video view that picks a player engine for each sniffed source, can route m3u8 playback through
 * one shared CacheProxy, and reports the higher of the player's and the proxy's buffered
 * percentage. startPlay runs a coroutine that picks the factory and start position, attaches the
 * proxy and its buffer listener, and resolves the final url. That url may require fetching the
 * playlist on the IO dispatcher. The coroutine then sets url and headers and calls start.
 */
package com.welvivio.video.ui.weight

import android.content.Context
import android.util.AttributeSet
import app.cache.proxy.CacheProxy
import base.BaseApplication
import com.drake.net.scope.AndroidScope
import com.drake.net.utils.scope
import com.drake.net.utils.withIO
import com.welvivio.video.bean.SniffBean
import xyz.doikki.videoplayer.player.AbstractPlayer
import com.welvivio.video.help.player.VideoView
import com.welvivio.video.ui.StandardVideoController
import util.Logger
import m3u8.M3u8Downloader
import xyz.doikki.videoplayer.exo.ExoMediaPlayerFactory
import xyz.doikki.videoplayer.player.AndroidMediaPlayerFactory

class ExoVideoView : VideoView<AbstractPlayer> {
    /**
     * Last value pushed by the proxy's listener; 0 until then and after detachment.
     */
    private var bufferedPercent = DEFAULT_VALUE
    private var m3u8Proxy: CacheProxy? = null
    private val bufferListener = BufferPercentListener(this)
    private var startPlayJob: AndroidScope? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * For example, player 40 and proxy 65 gives 65; on a tie the player's value is returned.
     */
    override fun getBufferedPercentage(): Int {
        val original = super.getBufferedPercentage()
        return if (bufferedPercent > original) {
            bufferedPercent
        } else {
            original
        }
    }

    /**
     * Cancel first, so a pending start cannot set a url after release. Then detach the listener,
     * so the proxy stops writing into this view, and drop the proxy, so the next startPlay attaches
     * it again.
     */
    override fun release() {
        startPlayJob?.cancel()
        m3u8Proxy?.bufferListener = null
        m3u8Proxy?.stop()
        m3u8Proxy = null
        super.release()
    }

    /**
     * Does what release does to the job and the proxy, and also zeroes bufferedPercent so a stale
     * proxy value cannot outrank the player's.
     */
    override fun onDetachedFromWindow() {
        // 取消异步任务
        startPlayJob?.cancel()
        // 移除缓冲监听器
        m3u8Proxy?.bufferListener = null
        // 停止 m3u8 代理
        m3u8Proxy?.stop()
        m3u8Proxy = null
        // 重置缓冲百分比
        bufferedPercent = 0
        super.onDetachedFromWindow()
    }

    fun startPlay(
        sniff: SniffBean,
        enableProxy:Boolean,
        position: Long,
        callback: ((String) -> Unit)?
    ) {
        // Cancels any earlier start, so only the newest call sets the url.
        startPlayJob?.cancel()
        startPlayJob = scope {
            Logger.log("播放器：" + sniff.type)
            // Type "1" uses the Android media player; every other type uses ExoPlayer.
            setPlayerFactory(
                when (sniff.type) {
                    "1" -> AndroidMediaPlayerFactory()
                    "2" -> ExoMediaPlayerFactory()
                    else -> ExoMediaPlayerFactory()
                }
            )
            this@ExoVideoView.enableProxy = enableProxy
            // With the proxy disabled, a zero position falls back to BaseApplication.playRecord
            // when isPlayRecord is set; with it enabled, currentPosition is left as it is.
            if (!enableProxy) {
                if (position == 0L && BaseApplication.isPlayRecord) {
                    currentPosition = BaseApplication.playRecord
                } else {
                    currentPosition = position
                }
            }
            if (m3u8Proxy == null) {
                // 双重检查获取代理单例
                var proxy = CacheProxy.instance
                if (proxy == null) {
                    // Reading again inside the lock keeps two callers from each creating a
                    // CacheProxy.
                    synchronized(CacheProxy) {
                        proxy = CacheProxy.instance
                        if (proxy == null) {
                            proxy = CacheProxy()
                            CacheProxy.instance = proxy
                        }
                    }
                }
                m3u8Proxy = proxy
                m3u8Proxy?.bufferListener = bufferListener
            }
            Logger.log("地址：" + sniff)
            //如果是m3u8 代理播放
            val m3u8Url = if (sniff.url.startsWith("http") || !sniff.isM3u8) {
                if (!enableProxy && sniff.isM3u8) {
                    // 获取 m3u8 文件的播放列表
                    val playlist = withIO {
                        // A failed fetch ends the coroutine in the catch block.
                        M3u8Downloader.fetchPlaylist(sniff.url, 0, sniff.headers)
                    }
                    Logger.log("播放地址m3u8：${playlist.segments.size}")
                    // 判断播放列表的大小是否为 0
                    if (playlist.segments.size == 0) {
                        sniff.url
                    } else {
                        // 代理播放
                        m3u8Proxy?.proxyM3u8(playlist) ?: sniff.url
                    }
                } else {
                    Logger.log("播放推荐")
                    sniff.url
                }
            } else {
                //代理播放
                m3u8Proxy?.proxyUrl(sniff.url) ?: sniff.url
            }
            Logger.log("播放地址：$m3u8Url")
            // The callback gets the resolved url before playback starts.
            callback?.invoke(m3u8Url)
            assetFileDescriptor = null
            url = m3u8Url
            headers = sniff.headers
            start()
        }.catch{
            Logger.log("m3u8错误：$it")
            release()
            // 设置播放状态为 -1
            setPlayState(STATE_ERROR)
        }
    }

    override fun setPlayState(playState: Int) {
        super.setPlayState(playState)
        // Error and idle stop the proxy but keep m3u8Proxy and its listener, so the next startPlay
        // reuses them.
        if (playState == STATE_ERROR || playState == STATE_IDLE) {
            startPlayJob?.cancel()
            m3u8Proxy?.stop()
        }
    }

    /**
     * Does not call super; it only stops the proxy when the flag is turned off.
     */
    override fun setEnableProxy(enableProxy: Boolean) {
        if (!enableProxy) m3u8Proxy?.stop()
    }

    /**
     * After the player seeks, the controller, cast to StandardVideoController, also gets the time
     * through setDmSeek.
     */
    override fun seekTo(time: Long) {
        super.seekTo(time)
        (controller as StandardVideoController?)?.setDmSeek(time)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }


    /**
     * Writes the proxy's progress into bufferedPercent, which getBufferedPercentage compares with
     * the player's value.
     */
    internal class BufferPercentListener(private val view: ExoVideoView) :
        CacheProxy.BufferListener {
        override fun onBufferPercent(bufferedPercent: Int) {
            view.bufferedPercent = bufferedPercent
        }
    }
}
