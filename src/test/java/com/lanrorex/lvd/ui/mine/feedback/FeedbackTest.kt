/*
 * Drives the feedback screen under Robolectric against a test backend. Each send starts
 * FeedbackActivity, clicks the first problem kind to open the bottom sheet, types a comment and
 * sends it. The outcome is then read from the history screen or from a raw HTTP query. NetConfig
 * is pointed at the backend before each test, so the activity's requests and the raw OkHttp calls
 * reach the same server. AppData.userInfo must be set before a send, because that account is the
 * one whose history is checked.
 */
package com.lanrorex.lvd.ui.mine.feedback

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import appdata.AppData

import com.drake.brv.PageRefreshLayout
import com.drake.net.NetConfig
import com.drake.net.setConverter
import com.hjq.bar.TitleBar
import com.lanrorex.lvd.bean.UserInfo
import com.lanrorex.lvd.ui.home.HomeTestSupport.backend
import com.lanrorex.lvd.ui.home.HomeTestSupport.started
import com.lanrorex.lvd.ui.home.HomeTestSupport.texts
import com.lanrorex.lvd.ui.home.HomeTestSupport.waitFor
import com.rnvgnqca.chj.R

import converter.ResponseConverter

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {

    /**
     * Runs before every test, so the base URL and ResponseConverter are in place before any
     * activity sends a request.
     */
    @Before
    fun client() {
        NetConfig.initialize(backend.baseUrl, RuntimeEnvironment.getApplication()) { setConverter(ResponseConverter()) }
    }

    /**
     * Posts username and token as a form to the cxmessage action and returns the raw body as text,
     * without the app's converter. feedbackNeedsLogin uses it to see what the server holds for an
     * account and what it answers for a bad token. body!! throws if the response has no body.
     */
    private fun history(account: String, token: String): String {
        val form = FormBody.Builder().add("username", account).add("token", token).build()
        val request = Request.Builder().url("${backend.baseUrl}/shark/api.php?action=cxmessage").post(form).build()
        return OkHttpClient().newCall(request).execute().body!!.string()
    }

    /** Picks a kind of problem, types the comment and sends it from the sheet. */
    private fun send(text: String): FeedbackActivity {
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        val kinds = activity.findViewById<ViewGroup>(R.id.ll_types)
        kinds.getChildAt(0).performClick()
        // The sheet is found by its "feedback" tag; waiting for its view keeps mBinding from being
        // read before the fragment exists.
        waitFor("the sheet") { activity.supportFragmentManager.findFragmentByTag("feedback")?.view != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("feedback") as FeedbackDialog
        sheet.mBinding.editComment.setText(text)
        // The counter must read length/200 before sending. For example, "播放卡顿" has 4 characters,
        // so the sheet must show 4/200.
        waitFor("the count") { texts(sheet.mBinding.root).contains("${text.length}/200") }
        sheet.mBinding.tvSend.performClick()
        // The sheet's tag disappearing means it was dismissed, so callers can check the toast and
        // the history afterwards.
        waitFor("the sheet to close") { activity.supportFragmentManager.findFragmentByTag("feedback") == null }
        return activity
    }

    @Test
    fun sentFeedbackShowsInTheHistoryNewestFirst() {
        AppData.userInfo = UserInfo(account = "demo", nickName = "Demo", token = "demo-token", uid = "1")
        // The toast checked next is the latest one, so it must be asserted before the second send
        // can replace it.
        send("第一条")
        assertEquals("反馈成功!", ShadowToast.getTextOfLatestToast())
        val activity = send("播放卡顿")

        // The title bar's right view starts the history screen; started(activity) hands that
        // intent to FeedListActivity below.
        activity.findViewById<TitleBar>(R.id.title_bar).rightView.performClick()
        val list = Robolectric.buildActivity(FeedListActivity::class.java, started(activity)).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        // Both the adapter count and the laid-out children must reach 2, so that getChildAt(0) and
        // getChildAt(1) exist.
        waitFor("the history") { (rv.adapter?.itemCount ?: 0) == 2 && rv.childCount == 2 }
        val first = texts(rv.getChildAt(0))
        // Newest first: the second message, "播放卡顿", is row 0, and its first two texts are the
        // nickname and the message prefixed with 【播放问题】.
        assertEquals(listOf("Demo", "【播放问题】播放卡顿"), first.take(2))
        assertTrue(texts(rv.getChildAt(1)).contains("【播放问题】第一条"))
    }

    @Test
    fun feedbackNeedsLogin() {
        // An empty UserInfo has no account and no token, so the next send goes out without a
        // login.
        AppData.userInfo = UserInfo()
        send("没有登录")
        // The demo account's history must not contain the text, so the unauthenticated send was
        // not stored. A query with the wrong token must get 请先登录.
        assertFalse(history("demo", "demo-token").contains("没有登录"))
        assertTrue(history("demo", "wrong").contains("请先登录"))

        val list = Robolectric.buildActivity(FeedListActivity::class.java).setup().get()
        val rv = list.findViewById<RecyclerView>(R.id.rv)
        // The list stays empty, so the wait ends when the PageRefreshLayout stops loading rather
        // than when rows appear.
        waitFor("the empty history") { !list.findViewById<PageRefreshLayout>(R.id.page).loading }
        assertEquals(0, rv.adapter?.itemCount ?: 0)
    }
}
