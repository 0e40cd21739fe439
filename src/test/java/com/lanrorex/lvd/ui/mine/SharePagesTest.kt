/*
 * Covers the share, welfare and notice screens, which build their content from AppConfigStore and
 * AppData.userInfo. Both are set before each activity is built. Share turns the configured message
 * and link into a chooser intent and routes the invite row by login state. Welfare compares the
 * user's invite count with configured thresholds. Notice renders the configured HTML with inline
 * or downloaded images, or shows an empty state; the last test serves its image from a local HTTP
 * server that holds its reply until the activity exists.
 */
package com.lanrorex.lvd.ui.mine

import android.content.Intent
import android.text.style.ImageSpan
import android.text.style.StyleSpan
import android.text.Spanned

import appdata.AppData

import com.lanrorex.lvd.bean.UserInfo
import com.lanrorex.lvd.ui.home.HomeTestSupport.started
import com.lanrorex.lvd.ui.home.HomeTestSupport.texts
import com.lanrorex.lvd.ui.home.HomeTestSupport.waitFor
import com.lanrorex.lvd.ui.mine.person.NoticeActivity
import com.lanrorex.lvd.ui.mine.register.LoginActivity
import com.lanrorex.lvd.ui.share.ShareActivity
import com.lanrorex.lvd.ui.share.WelfareActivity

import com.sun.net.httpserver.HttpServer

import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

import settings.AppConfigStore

@RunWith(RobolectricTestRunner::class)
class SharePagesTest {

    @Test
    fun shareSendsTheConfigTextAndLinkAndTheInvitePartOpensTheWelfarePage() {
        AppConfigStore.shareMsg = "好用的追剧APP"
        AppConfigStore.shareUrl = "http://share.example/app"
        // A default UserInfo is signed out, so the invite row must lead to login.
        AppData.userInfo = UserInfo()
        var share = Robolectric.buildActivity(ShareActivity::class.java).setup().get()
        assertEquals("好用的追剧APP", share.mBinding.tvShareMsg.text.toString())
        share.mBinding.tvShare.performClick()
        val chooser = started(share)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent, whose text is the message and the link joined
        // by a newline.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("好用的追剧APP\nhttp://share.example/app", send.getStringExtra(Intent.EXTRA_TEXT))
        share.mBinding.llInvite.performClick()
        assertEquals(LoginActivity::class.java.name, started(share).component!!.className)

        // The activity is rebuilt so it reads the signed-in user: it shows personCode after its
        // label, and the invite row opens the welfare page.
        AppData.userInfo = UserInfo(account = "demo", nickName = "小明", personCode = "AB12", invNumber = "3")
        share = Robolectric.buildActivity(ShareActivity::class.java).setup().get()
        assertEquals("我的邀请码：AB12", share.mBinding.tvInviteCode.text.toString())
        share.mBinding.llInvite.performClick()
        assertEquals(WelfareActivity::class.java.name, started(share).component!!.className)
    }

    @Test
    fun welfareShowsTheUserAndTheInvitesAgainstTheNextThreshold() {
        AppData.userInfo = UserInfo(account = "demo", nickName = "小明", invNumber = "3")
        // The thresholds are 1, 5, 10 and an empty fourth. With 3 invites, the first threshold
        // above 3 is 5, so the progress reads 3 / 5.
        AppConfigStore.yqNumberYi = "1"
        AppConfigStore.yqNumberEr = "5"
        AppConfigStore.yqNumberSan = "10"
        AppConfigStore.yqNumberSi = ""
        val welfare = Robolectric.buildActivity(WelfareActivity::class.java).setup().get()
        val shown = texts(welfare.mBinding.root)
        // The collected texts go into the failure message to show what was rendered instead.
        assertTrue(shown.toString(), shown.containsAll(listOf("小明", "金币：0.00", "已领取 3 / 5")))
    }

    @Test
    fun theNoticePageRendersTheConfigHtmlWithItsImagesOrIsEmpty() {
        AppConfigStore.artContent = "<h2>公告</h2><p>本周<b>更新</b>  十部\n新片</p>" +
            "<img src=\"data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==\">"
        var notice = Robolectric.buildActivity(NoticeActivity::class.java).setup().get()
        val text = notice.mBinding.tvContent.text as Spanned
        // Headings and paragraphs become lines, and the double space and the newline inside the
        // paragraph each collapse to one space. The image becomes a single object replacement
        // character.
        assertEquals("公告\n本周更新 十部 新片\n\uFFFC", text.toString())
        // Collects the text under each StyleSpan; the b element must yield one over 更新.
        val bold = text.getSpans(0, text.length, StyleSpan::class.java).map { text.subSequence(text.getSpanStart(it), text.getSpanEnd(it)).toString() }
        assertTrue(bold.toString(), bold.contains("更新"))
        assertEquals(1, text.getSpans(0, text.length, ImageSpan::class.java).size)

        // Empty content leaves the text empty and puts the state view into its no-data message.
        AppConfigStore.artContent = ""
        notice = Robolectric.buildActivity(NoticeActivity::class.java).setup().get()
        assertEquals("", notice.mBinding.tvContent.text.toString())
        assertTrue(texts(notice.mBinding.stateNotice).contains("暂无数据"))
    }

    @Test
    fun theNoticeOpensBeforeItsImageArrivesAndThenShowsIt() {
        // The handler blocks on this latch, so no image bytes can arrive before the activity has
        // finished setup.
        val sent = CountDownLatch(1)
        val png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==")
        // Port 0 lets the system pick a free port, which is read back from server.address.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Replies 200 with the decoded bytes once released, or after 10 seconds if never released.
        server.createContext("/a.png") { sent.await(10, TimeUnit.SECONDS); it.sendResponseHeaders(200, png.size.toLong()); it.responseBody.use { o -> o.write(png) } }
        server.start()
        AppConfigStore.artContent = "<p>新片</p><img src=\"http://127.0.0.1:${server.address.port}/a.png\">"
        val notice = Robolectric.buildActivity(NoticeActivity::class.java).setup().get()
        // Setup returned while the image request was still unanswered, which shows that opening
        // the page does not wait for images.
        sent.countDown()
        fun image() = (notice.mBinding.tvContent.text as Spanned).let { it.getSpans(0, it.length, ImageSpan::class.java) }.singleOrNull()
        // The span's drawable reaching width 1 marks the downloaded image as shown.
        waitFor("the image") { image()?.drawable?.bounds?.width() == 1 }
        server.stop(0)
    }
}
