/*
 * Lazily loaded discovery screen whose image buttons start the game, novel list, comic list and
 * live activities, while two buttons only show a toast. On each resume it sets the title bar. If
 * the ad container is still empty, it creates an AdController for the host activity once and loads
 * a native feed ad into that container. The controller is destroyed along with the fragment.
 */
package com.lanrorex.lvd.ui.find

import ad.AdConfigStore
import ad.AdController
import android.content.Intent
import android.view.View
import util.ClickUtils
import com.welvivio.core.base.LazyBaseFragment
import com.lanrorex.lvd.databinding.FragmentFindBinding
import com.lanrorex.lvd.ui.comic.ComicListActivity
import com.lanrorex.lvd.ui.game.GameActivity
import com.lanrorex.lvd.ui.live.LiveActivity
import com.lanrorex.lvd.ui.novel.NovelListActivity
import com.rnvgnqca.chj.R
import java.lang.ref.SoftReference
import toast.ToastUtils

class FindFragment : LazyBaseFragment<FragmentFindBinding>(R.layout.fragment_find) {

    private var adController: AdController? = null

    override fun initBind() {
        mBinding.apply {
            ClickUtils.setOnClick({
                ToastUtils.show("敬请期待~")
            }, ivShort)
            ClickUtils.setOnClick({ openGame(this@FindFragment, it) }, ivGame)
            ClickUtils.setOnClick({ openNovelList(this@FindFragment, it) }, ivNovel)
            ClickUtils.setOnClick({ openComicList(this@FindFragment, it) }, ivComic)
            ClickUtils.setOnClick({ openLive(this@FindFragment, it) }, ivLive)
            ClickUtils.setOnClick({
                ToastUtils.show("敬请期待~")
            }, ivWait)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        adController?.destroy()
    }

    override fun onResume() {
        super.onResume()
        mBinding.apply {
            setTitleView(rankBar, true)
            // Checking childCount stops later resumes from loading a second ad over one already
            // shown.
            if (frAd.childCount == 0) {
                if (adController == null) {
                    // The SoftReference keeps the controller from holding the activity strongly.
                    adController = AdController(SoftReference(requireActivity()))
                }
                adController?.let {
                    it.showFeedAd(AdConfigStore.nativeId, frAd)
                }
            }
        }
    }

    /**
     * With no context attached, an empty Intent is started instead.
     */
    private fun open(cls: Class<*>) = startActivity(context?.let { Intent(it, cls) } ?: Intent())

    /**
     * Each helper starts one activity through open.
     */
    companion object {
        @JvmStatic
        fun openGame(fragment: FindFragment, view: View) = fragment.open(GameActivity::class.java)

        @JvmStatic
        fun openNovelList(fragment: FindFragment, view: View) = fragment.open(NovelListActivity::class.java)

        @JvmStatic
        fun openComicList(fragment: FindFragment, view: View) = fragment.open(ComicListActivity::class.java)

        @JvmStatic
        fun openLive(fragment: FindFragment, view: View) = fragment.open(LiveActivity::class.java)
    }
}
