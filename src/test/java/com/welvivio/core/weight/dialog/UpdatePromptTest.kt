/*
 * Tests the app-update prompts UpdatePopup and UpdateDialog against a local HTTP server that sends
 * a fixed body slowly. Each download goes through download(), which taps the button, polls the
 * progress bar until an install intent starts, and then checks the label, the file type and the
 * saved file's length. The popup tests also show that a second popup for the same URL starts the
 * install as soon as it is tapped, and that gxfs "1" sends the link to a browser instead.
 */
package com.welvivio.core.weight.dialog

import android.content.Intent
import android.net.Uri
import android.os.Looper

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity

import com.lanrorex.lvd.ui.home.HomeTestSupport.waitFor
import com.sun.net.httpserver.HttpServer
import com.welvivio.core.bean.UpdateBean
import com.welvivio.core.databinding.DialogUpdateBinding

import java.io.File
import java.net.InetSocketAddress

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UpdatePromptTest {
    /**
     * 40 × 1024 = 40960 bytes, sent as eight chunks of 5120 bytes.
     */
    private val size = 40 * 1024
    /**
     * Port 0 lets the system choose a free port, which the tests read back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, size.toLong())
            // Each chunk is flushed and followed by a 40 ms pause, about 320 ms in all, so the
            // polls can see the progress while it is part-way.
            exchange.responseBody.use { out -> repeat(8) { out.write(ByteArray(size / 8)); out.flush(); Thread.sleep(40) } }
        }
        start()
    }
    /**
     * One activity hosts every prompt, and its shadow records the intents that the prompts start.
     */
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    /** Taps the button, sees the progress pass through the middle, and gives the install intent. */
    private fun download(binding: DialogUpdateBinding): Intent {
        assertEquals("立即升级", binding.tvUpdate.text.toString())
        binding.tvUpdate.performClick()
        val seen = mutableSetOf<Int>()
        var install: Intent? = null
        // Each poll records the current progress; nextStartedActivity takes the intent off the
        // list, so it is kept in install.
        waitFor("the install") { seen.add(binding.progress.progress); install = shadowOf(activity).nextStartedActivity; install != null }
        // Idling the main looper lets updates posted to it land before the final progress and the
        // label are checked.
        shadowOf(Looper.getMainLooper()).idle()
        // At least one value strictly between 0 and 100 must have been seen.
        assertTrue(seen.any { it in 1..99 })
        assertEquals(100, binding.progress.progress)
        assertEquals("安装", binding.tvUpdate.text.toString())
        assertEquals("application/vnd.android.package-archive", install!!.type)
        // The saved file must hold the whole body, 40960 bytes.
        assertEquals(size.toLong(), File(install!!.data!!.path!!).length())
        return install!!
    }

    @Test
    fun popupDownloadsThenInstallsTheKeptFile() {
        val url = "http://127.0.0.1:${server.address.port}/app-1.2.apk"
        val popup = UpdatePopup(activity, UpdateBean(updateUrl = url)).apply { show() }
        // The file keeps the name of the URL's last path segment.
        assertEquals("app-1.2.apk", download(DataBindingUtil.getBinding(popup.popupImplView)!!).data!!.lastPathSegment)

        val again = UpdatePopup(activity, UpdateBean(updateUrl = url)).apply { show() }
        DataBindingUtil.getBinding<DialogUpdateBinding>(again.popupImplView)!!.tvUpdate.performClick()
        // The intent is checked right after the tap, with no wait, so the install starts straight
        // away.
        assertEquals("app-1.2.apk", shadowOf(activity).nextStartedActivity.data!!.lastPathSegment)
    }

    @Test
    fun popupWithALinkOpensTheBrowser() {
        // With gxfs "1" the button reads 跳转升级 and opens the link instead of downloading.
        val popup = UpdatePopup(activity, UpdateBean(gxfs = "1", updateUrl = "https://example.org/get")).apply { show() }
        val binding = DataBindingUtil.getBinding<DialogUpdateBinding>(popup.popupImplView)!!
        assertEquals("跳转升级", binding.tvUpdate.text.toString())
        binding.tvUpdate.performClick()
        assertEquals(Uri.parse("https://example.org/get"), shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun dialogDownloadsAndCloses() {
        val dialog = UpdateDialog(UpdateBean(updateUrl = "http://127.0.0.1:${server.address.port}/app-2.0.apk"))
        dialog.show(activity.supportFragmentManager, "update")
        // Idling lets the dialog be created, so mBinding exists before download() uses it.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("app-2.0.apk", download(dialog.mBinding).data!!.lastPathSegment)
        dialog.mBinding.ivClose.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Either way of closing counts: the dialog object is gone or it is no longer showing.
        assertTrue(dialog.dialog == null || !dialog.dialog!!.isShowing)
    }
}
