/*
 * Checks that the sponsor address loaded at start-up reaches the sponsor tab. FirstActivity reads
 * its config through the backup host list, which leaves AppData.sponsor naming a page on the
 * backend. The tab's web view then loads that address with JavaScript on, handles links itself and
 * copies page titles into the title bar.
 */
package com.lanrorex.lvd.ui.share

import android.content.Intent

import appdata.AppData

import com.lanrorex.lvd.bean.Host
import com.lanrorex.lvd.ui.FirstActivity
import com.lanrorex.lvd.ui.home.HomeTestSupport.backend
import com.lanrorex.lvd.ui.home.HomeTestSupport.launchMain
import com.lanrorex.lvd.ui.home.HomeTestSupport.page
import com.lanrorex.lvd.ui.home.HomeTestSupport.waitFor
import com.lanrorex.lvd.weight.GameWebView
import com.rnvgnqca.chj.R

import host.HostStore

import java.net.URL

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SponsorTest {

    @Test
    fun sponsorTabLoadsTheConfiguredPage() {
        AppData.showPrivacy = false
        // The backup host list names only the backend's /hosts path, so the config that
        // FirstActivity loads comes from the backend.
        HostStore.backupHosts = Host().apply { add(backend.baseUrl + "/hosts") }
        val first = Robolectric.buildActivity(FirstActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        // The start of the next activity is taken as the sign that the config has loaded; peek
        // leaves that intent in place.
        waitFor("the config") { shadowOf(first).peekNextStartedActivity() != null }
        assertEquals(backend.baseUrl + "/sponsor.html", AppData.sponsor)
        // Reading the page directly shows that the backend really serves the address in the
        // config.
        val page = URL(AppData.sponsor).readText()
        assertTrue(page.contains("<title>赞助我们</title>"))

        val activity = launchMain().get()
        activity.findViewById<android.view.View>(R.id.rb_sponsor).performClick()
        val sponsor = activity.page<SponsorFragment>()
        val web = sponsor.mBinding.webContent.getChildAt(0) as GameWebView
        assertEquals(AppData.sponsor, shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        // false means the web view loads a followed link itself instead of handing it to the app.
        assertTrue(!shadowOf(web).webViewClient.shouldOverrideUrlLoading(web, backend.baseUrl + "/next.html"))

        // The title callback is called by hand, as the page would call it.
        shadowOf(web).webChromeClient.onReceivedTitle(web, "赞助我们")
        assertEquals("赞助我们", sponsor.mBinding.titleBar.titleView.text.toString())
    }
}
