package app.util

import xyz.doikki.videoplayer.util.PlayerUtils

object TimeUtils {
    /** [seconds] as the player shows a time. */
    fun stringForTime(seconds: Int): String = PlayerUtils.stringForTime(seconds * 1000)
}
