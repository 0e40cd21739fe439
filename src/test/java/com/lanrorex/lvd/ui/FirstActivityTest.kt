/*
 * Tests the launch screen FirstActivity against a local Backend that starts once in the companion.
 * The tests cover the first run, where the privacy popup is agreed to and config loads before
 * MainActivity. They also cover a later run that fails over from a dead host list to a working
 * one, the error panel and its retry, and a dead host being fetched twice before the panel shows.
 * The last case enters while paused. All tests but the first set AppData.showPrivacy and
 * HostStore.backupHosts before launching, since that state persists between tests.
 */
package com.lanrorex.lvd.ui

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import ad.AdConfigStore

import appdata.AppData

import com.lanrorex.lvd.bean.Host
import com.lanrorex.lvd.ui.home.HomeTestSupport.waitFor
import com.lanrorex.lvd.ui.mine.person.NoticeActivity
import com.rnvgnqca.chj.R
import com.welvivio.core.ui.PrivacyActivity
import com.welvivio.core.weight.dialog.PrivacyPopup

import com.sun.net.httpserver.HttpServer

import host.HostStore

import java.net.InetSocketAddress
import java.util.Base64

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

import net.NetManager

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

import server.Backend

import settings.AppConfigStore

@RunWith(RobolectricTestRunner::class)
class FirstActivityTest {

    /**
     * Launches with the launcher intent; setup takes the activity through create, start, resume
     * and visible.
     */
    private fun launch(): ActivityController<FirstActivity> = Robolectric.buildActivity(
        FirstActivity::class.java,
        Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
    ).setup()

    /**
     * Peeks rather than pops, so repeated checks inside waitFor keep seeing the same started
     * activity.
     */
    private fun startedScreen(activity: FirstActivity): String? =
        shadowOf(activity).peekNextStartedActivity()?.component?.className

    /**
     * Skips the popup and points the only backup host list at localhost port 1, where nothing is
     * expected to listen, so startup requests fail.
     */
    private fun offline() {
        AppData.showPrivacy = false
        HostStore.backupHosts = Host().apply { add("http://127.0.0.1:1/hosts") }
    }

    @Test
    fun firstRunAgreesToPrivacyAndReachesMain() {
        // Touching the lazy backend starts the local server before the activity sends any request.
        backend
        val activity = launch().get()
        val decor = activity.window.decorView as ViewGroup
        // single() fails if the popup is missing or shown more than once.
        val popup = (0 until decor.childCount).map { decor.getChildAt(it) }.filterIsInstance<PrivacyPopup>().single()

        // The policy link starts a document screen with type "YSZC", which is then opened to check
        // its text.
        popup.findViewById<View>(R.id.tv_privacy).performClick()
        val document = shadowOf(activity).nextStartedActivity
        assertEquals("YSZC", document.getStringExtra("type"))
        val privacy = Robolectric.buildActivity(PrivacyActivity::class.java, document).setup().get()
        assertTrue(privacy.findViewById<TextView>(R.id.tv_content).text.startsWith("隐私政策"))

        popup.findViewById<View>(R.id.tv_agree).performClick()
        assertFalse(AppData.showPrivacy)
        // The startup requests finish asynchronously, so the started screen is polled for.
        waitFor("MainActivity") { startedScreen(activity) != null }
        assertEquals(MainActivity::class.java.name, startedScreen(activity))
        // These values come from the config the local Backend serves once the popup is agreed to.
        assertEquals("https://share.example/lvd", AppConfigStore.shareUrl)
        assertEquals(3600, AppData.cacheTime)
        assertEquals("887000001", AdConfigStore.splashId)
        assertEquals("默认播放器", AppData.playerInfos.single().name)
        val notice = Robolectric.buildActivity(NoticeActivity::class.java).setup().get()
        assertEquals("公告\n欢迎使用三号资讯，新片每日更新。\n", notice.mBinding.tvContent.text.toString())
    }

    @Test
    fun laterRunSkipsPrivacyAndFailsOverToNextBackup() {
        AppData.showPrivacy = false
        // The first list is unreachable and the second is the backend's, so reaching MainActivity
        // shows the failover. HostStore.host then holds only the backend's base URL.
        HostStore.backupHosts = Host().apply { add("http://127.0.0.1:1/hosts"); add(backend.baseUrl + "/hosts") }
        val activity = launch().get()
        val decor = activity.window.decorView as ViewGroup
        assertTrue((0 until decor.childCount).none { decor.getChildAt(it) is PrivacyPopup })

        waitFor("MainActivity") { startedScreen(activity) != null }
        assertEquals(MainActivity::class.java.name, startedScreen(activity))
        assertEquals(listOf(backend.baseUrl), HostStore.host.toList())
    }

    /** A failed request ends in the error panel, and no exception is left to reach the thread. */
    @Test
    fun errorPanelRetriesFromTheStart() {
        val uncaught = mutableListOf<Throwable>()
        // Collects exceptions that reach the test thread, showing that the failed request is
        // handled in place.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> uncaught.add(e) }
        offline()
        val activity = launch().get()
        val error = activity.findViewById<View>(R.id.ll_error)
        waitFor("error panel") { error.visibility == View.VISIBLE }

        // Back is absorbed while the error panel is up, so the activity keeps running.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.isFinishing)

        // The list is pointed at the backend before the retry; tapping tv_agent hides the panel at
        // once and starts the flow again.
        HostStore.backupHosts = Host().apply { add(backend.baseUrl + "/hosts") }
        activity.findViewById<View>(R.id.tv_agent).performClick()
        assertEquals(View.GONE, error.visibility)
        waitFor("MainActivity") { startedScreen(activity) != null }
        assertEquals(MainActivity::class.java.name, startedScreen(activity))
        // The handler is removed before asserting, so a failure does not leave it on the thread.
        Thread.currentThread().uncaughtExceptionHandler = null
        assertEquals(emptyList<Throwable>(), uncaught)
    }

    @Test
    fun configFailureRetriesOnceThenShowsErrorPanel() {
        var fetched = 0
        // Builds a host list in the form the app reads: a JSON array, AES/ECB encrypted with
        // NetManager.aesKey and Base64 encoded. Its one host is dead.
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(NetManager.aesKey.toByteArray(), "AES"))
        val deadHost = Base64.getEncoder().encode(cipher.doFinal("[\"http://127.0.0.1:1\"]".toByteArray()))
        // Port 0 lets the system choose a free port, read back through lists.address.port.
        val lists = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/hosts") { exchange ->
                fetched++
                exchange.sendResponseHeaders(200, deadHost.size.toLong())
                exchange.responseBody.use { it.write(deadHost) }
            }
            start()
        }
        AppData.showPrivacy = false
        HostStore.backupHosts = Host().apply { add("http://127.0.0.1:${lists.address.port}/hosts") }
        val activity = launch().get()
        waitFor("error panel") { activity.findViewById<View>(R.id.ll_error).visibility == View.VISIBLE }
        lists.stop(0)
        // Two fetches mean the first try and a single retry, after which the panel shows and no
        // screen starts.
        assertEquals(2, fetched)
        assertNull(startedScreen(activity))
    }

    @Test
    fun enterWaitsWhilePausedAndGoesOnResume() {
        offline()
        val controller = launch()
        val activity = controller.get()
        waitFor("error panel") { activity.findViewById<View>(R.id.ll_error).visibility == View.VISIBLE }

        // While paused, tapping tv_go starts nothing. Resuming then starts MainActivity and
        // finishes FirstActivity.
        controller.pause()
        activity.findViewById<View>(R.id.tv_go).performClick()
        assertNull(startedScreen(activity))
        controller.resume()
        assertEquals(MainActivity::class.java.name, startedScreen(activity))
        assertTrue(activity.isFinishing)
    }

    companion object {
        /**
         * Started on first use and shared by every test in this class.
         */
        val backend: Backend by lazy { Backend().start() }
    }
}
