package ads

import android.app.Activity
import android.view.ViewGroup
import ad.AdController
import java.lang.ref.SoftReference

/** A feed ad kept for a row of a list. */
class NativeAd(private val activity: Activity) {
    fun render(slotId: String, container: ViewGroup) = AdController(SoftReference(activity)).showFeedAd(slotId, container)
}
