package ad

import android.app.Activity
import java.lang.ref.SoftReference

/** Reward videos: the ad SDK stand-in fills none, so no reward is ever given. */
class RewardAdController(private val activity: SoftReference<Activity>) {
    fun showRewardVideo(id: String, callback: (Boolean) -> Unit) {
        activity.get()?.runOnUiThread { callback(false) }
    }

    fun destroy() {}
}
