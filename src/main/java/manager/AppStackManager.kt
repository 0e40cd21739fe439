package manager

import android.app.Activity
import android.os.Process

object AppStackManager {
    /** Closes every screen of the task, then ends the process. */
    fun exitProcess(activity: Activity) {
        activity.finishAffinity()
        Process.killProcess(Process.myPid())
    }
}
