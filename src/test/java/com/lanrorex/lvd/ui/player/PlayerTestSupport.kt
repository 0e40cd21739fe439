/*
 * Shared helpers for the player tests: openPlayer starts the main screen and the store rules,
 * launches PlayerActivity for a video and returns it only once its details and a video URL exist,
 * while views and text find views anywhere in a window tree, popups included.
 */
package com.lanrorex.lvd.ui.player

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.lanrorex.lvd.ui.home.HomeTestSupport.launchMain
import com.lanrorex.lvd.ui.home.HomeTestSupport.storeRules
import com.lanrorex.lvd.ui.home.HomeTestSupport.waitFor
import com.welvivio.video.ui.weight.dialog.VideoSeriesViewModel

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The player of a seed video, once its details have loaded; the views of its window and popups. */
object PlayerTestSupport {
    fun openPlayer(vodId: Int = 101): PlayerActivity {
        launchMain()
        storeRules()
        val intent = Intent(RuntimeEnvironment.getApplication(), PlayerActivity::class.java).putExtra("vodId", vodId)
        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().visible().get()
        waitFor("details") { ViewModelProvider(player).get(VideoSeriesViewModel::class.java).playBean.value != null }
        // Details can be present before the video view has a URL, and tests read that URL, so the
        // player is returned only once it is set.
        waitFor("the video") { !player.videoView.url.isNullOrEmpty() }
        return player
    }

    fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    /**
     * Returns the last shown TextView whose text equals [text]; last throws NoSuchElementException
     * when none matches.
     */
    fun View.text(text: String): View = views(this).last { it is TextView && it.text == text && it.isShown }
}
