package util

import android.app.Activity
import android.provider.Settings

/** The brightness of an activity's window, 0 to 100. */
object BrightnessUtils {
    fun setBrightness(activity: Activity, brightness: Int) {
        val window = activity.window
        window.attributes = window.attributes.apply { screenBrightness = brightness.coerceIn(1, 100) / 100f }
    }

    /** The system's brightness on the same scale. */
    fun getBrightness(activity: Activity): Int =
        Settings.System.getInt(activity.contentResolver, Settings.System.SCREEN_BRIGHTNESS, 102) * 100 / 255
}
