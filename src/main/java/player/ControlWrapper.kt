package player

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import com.welvivio.video.help.player.VideoView
import settings.PlayerSettings
import xyz.doikki.videoplayer.controller.IVideoController
import xyz.doikki.videoplayer.controller.MediaPlayerControl
import xyz.doikki.videoplayer.controller.ControlWrapper as DkControlWrapper

/**
 * DK's wrapper with the player settings. [timedOff] is the sleep timer: 1 or 2 ends after that many
 * finished episodes, a larger value is milliseconds from now, 0 is off.
 */
class ControlWrapper(private val player: MediaPlayerControl, controller: IVideoController) :
    DkControlWrapper(player, controller) {
    var live = false
    var onTimeOff: (() -> Unit)? = null
    private var episodesLeft = 0L
    private val handler = Handler(Looper.getMainLooper())
    private var offAt = 0L
    private val fire = Runnable {
        timedOff = 0
        PlayerSettings.setTimedOffMinutes(0)
        onTimeOff?.invoke()
    }

    var timedOff: Long = 0
        set(value) {
            field = value
            handler.removeCallbacks(fire)
            episodesLeft = if (value in 1..2) value else 0
            offAt = SystemClock.uptimeMillis() + value
            if (value > 2) handler.postDelayed(fire, value)
        }

    /** What is left of a timer in milliseconds (at least 3, so it is not read as episodes), else [timedOff]. */
    fun timeOffLeft() = if (timedOff > 2) maxOf(offAt - SystemClock.uptimeMillis(), 3) else timedOff

    fun isLive() = live

    fun onCompletion() {
        if (episodesLeft > 0 && --episodesLeft == 0L) fire.run()
    }

    fun setHardwareDecoder(hard: Boolean) {
        (player as? VideoView<*>)?.setHardwareDecoder(hard)
    }

    fun setEnableProxy(enable: Boolean) {
        (player as? VideoView<*>)?.enableProxy = enable
    }
}
