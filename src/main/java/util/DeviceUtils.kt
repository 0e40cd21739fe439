package util

import android.content.Context
import android.provider.Settings

object DeviceUtils {
    /** The device's id, sent with a login and a register. */
    fun getLogCode(context: Context): String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    fun getRegCode(context: Context): String = getLogCode(context).orEmpty()
}
