/*
 * Points the home pager at this listener's fixed page index when clicked.
 */
package brilazo

import android.view.View

import com.lanrorex.lvd.databinding.FragmentHomeBinding

/** A home tab: shows its page. */
class TabClickListener(private val binding: FragmentHomeBinding, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.homePager.currentItem = index
    }
}
