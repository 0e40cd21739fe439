/*
 * Wraps BaseVideoView so that its protected source, headers, position and controller fields read
 * and write as Kotlin properties. It also adds a decoder choice that rebuilds playback:
 * setHardwareDecoder calls restart, which releases and starts again. start runs setInitOptions,
 * where a software choice installs a renderer factory before the engine is built. The JvmName
 * annotations keep the property accessors from clashing with the base class's own getX and setX
 * methods.
 */
package com.welvivio.video.help.player

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.util.AttributeSet
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import xyz.doikki.videoplayer.controller.BaseVideoController
import xyz.doikki.videoplayer.exo.ExoMediaPlayer
import xyz.doikki.videoplayer.player.AbstractPlayer
import xyz.doikki.videoplayer.player.BaseVideoView

/** DK's video view with the source, start position and proxy flag as properties. */
open class VideoView<P : AbstractPlayer> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseVideoView<P>(context, attrs, defStyleAttr) {
    private var proxy = true
    private var hardwareDecoder = true

    var enableProxy: Boolean
        get() = proxy
        @JvmName("assignEnableProxy") set(value) = setEnableProxy(value)

    open fun setEnableProxy(enableProxy: Boolean) {
        proxy = enableProxy
    }

    var currentPosition: Long
        @JvmName("readCurrentPosition") get() = getCurrentPosition()
        /**
         * Only the stored field changes; no seek is issued here.
         */
        @JvmName("assignCurrentPosition") set(value) {
            mCurrentPosition = value
        }

    var url: String?
        @JvmName("readUrl") get() = mUrl
        @JvmName("assignUrl") set(value) = setUrl(value)

    var headers: Map<String, String>?
        get() = mHeaders
        set(value) {
            mHeaders = value
        }

    var assetFileDescriptor: AssetFileDescriptor?
        get() = mAssetFileDescriptor
        @JvmName("assignAssetFileDescriptor") set(value) = setAssetFileDescriptor(value)

    val controller: BaseVideoController? get() = mVideoController

    fun setHardwareDecoder(hard: Boolean) {
        // The same value returns early, so no restart is needed.
        if (hardwareDecoder == hard) return
        hardwareDecoder = hard
        restart()
    }

    /** Soft decoding puts the software decoders first, before the engine is built. */
    override fun setInitOptions() {
        super.setInitOptions()
        val player = mMediaPlayer
        if (!hardwareDecoder && player is ExoMediaPlayer) {
            // sortedBy on a Boolean puts false first, so software decoders lead and hardware ones
            // stay as fallbacks. The stable sort keeps the codec order within each group.
            player.setRenderersFactory(DefaultRenderersFactory(context).setMediaCodecSelector { mimeType, secure, tunneling ->
                MediaCodecUtil.getDecoderInfos(mimeType, secure, tunneling).sortedBy { it.hardwareAccelerated }
            })
        }
    }

    /** Starts the current source again at the current position, for a changed engine setting. */
    fun restart() {
        // There is nothing to restart without a source, or while the player is still idle.
        if (mUrl == null || isInIdleState) return
        // The position is read before release and stored again after it, so start resumes at the
        // same point.
        val position = getCurrentPosition()
        release()
        mCurrentPosition = position
        start()
    }

    companion object {
        /** True while the video is cast to a device. */
        @JvmField
        var isCasting = false
    }
}
