/*
 * Hosts the tab pages in one container and switches among them as the bottom radio group's checked
 * button changes. Each tab id maps to a fragment made once; showPage adds a page the first time
 * its tab is picked and after that only shows or hides it, so each page keeps its state. On start
 * the activity may show a notice and an interstitial ad, and it asks the activity-scoped
 * HomeViewModel to post its videos.
 */
package com.lanrorex.lvd.ui

import android.os.Bundle
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider

import ad.AdConfigStore
import ad.AdController

import appdata.AppData
import appdata.UserState

import com.rnvgnqca.chj.R
import com.lanrorex.lvd.databinding.ActivityMainBinding
import com.lanrorex.lvd.ui.dialog.ExitPopup
import com.lanrorex.lvd.ui.dialog.NoticePopup
import com.lanrorex.lvd.ui.find.FindFragment
import com.lanrorex.lvd.ui.home.HomeFragment
import com.lanrorex.lvd.ui.home.HomeViewModel
import com.lanrorex.lvd.ui.home.RankFragment
import com.lanrorex.lvd.ui.home.SchedulingFragment
import com.lanrorex.lvd.ui.mine.MineFragment
import com.lanrorex.lvd.ui.share.SponsorFragment
import com.lanrorex.lvd.ui.topic.TopicFragment
import com.welvivio.core.base.BaseActivity

import java.lang.ref.SoftReference

import settings.AppConfigStore

/** The main shell: the page of the checked bottom tab; back asks before leaving the app. */
class MainActivity : BaseActivity<ActivityMainBinding>(R.layout.activity_main) {
    /**
     * Built on first use and kept for the activity's life; the keys are radio button ids, so
     * showPage can match the checked id directly.
     */
    private val pages by lazy {
        mapOf(R.id.rb_home to HomeFragment(), R.id.rb_rank to RankFragment(), R.id.rb_scheduling to SchedulingFragment(),
            R.id.rb_topic to TopicFragment(), R.id.rb_find to FindFragment(), R.id.rb_sponsor to SponsorFragment(), R.id.rb_mine to MineFragment())
    }
    private val adController by lazy { AdController(SoftReference(this)) }

    override fun initView(savedInstanceState: Bundle?) {
        // The sponsor page is a tab only when the server names one.
        if (AppData.sponsor.isEmpty()) mBinding.rbSponsor.visibility = View.GONE
        mBinding.rgMain.setOnCheckedChangeListener { _, id -> showPage(id) }
        // The listener is set before this line, so checking home runs showPage and puts up the
        // first page.
        mBinding.rgMain.check(R.id.rb_home)
        // This callback is enabled from the start and takes each back press, so back shows the
        // exit popup instead of closing the activity.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                ExitPopup(this@MainActivity).show()
            }
        })
    }

    override fun initData() {
        if (AppConfigStore.artContent.isNotEmpty()) NoticePopup(this, AppConfigStore.artContent).show()
        if (AdConfigStore.isAdEnabled() && AdConfigStore.adMainInsert && !UserState.isAdFree()) {
            adController.showInsertAd(AdConfigStore.insertId)
        }
        ViewModelProvider(this)[HomeViewModel::class.java].postVideo()
    }

    private fun showPage(id: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        pages.forEach { (tab, page) ->
            when {
                tab == id && page.isAdded -> transaction.show(page)
                tab == id -> transaction.add(R.id.fr_main, page)
                // An id that matches no tab, such as -1 from a cleared group, reaches only this
                // branch, so every added page is hidden.
                page.isAdded -> transaction.hide(page)
            }
        }
        // commitNow applies the change at once, so isAdded is current when the next switch reads
        // it, and a page is not added a second time.
        transaction.commitNow()
    }
}
