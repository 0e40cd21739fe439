/*
 * Starts PlayerActivity from the home fragment and passes the record's videoId as the "vodId"
 * extra.
 */
package brilazo

import android.content.Intent
import android.view.View

import com.lanrorex.lvd.bean.VideoRecordBean
import com.lanrorex.lvd.ui.home.HomeFragment
import com.lanrorex.lvd.ui.player.PlayerActivity

/** The continue-watching bar: plays the recorded video again. */
class RecordClickListener(private val fragment: HomeFragment, private val bean: VideoRecordBean) : View.OnClickListener {
    override fun onClick(v: View?) {
        // requireContext throws IllegalStateException if the fragment is detached when the click
        // arrives.
        fragment.startActivity(Intent(fragment.requireContext(), PlayerActivity::class.java).putExtra("vodId", bean.videoId))
    }
}
