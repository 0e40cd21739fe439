/*
 * Exercises episode downloads and the player's comment tab against the test backend. Download
 * tests either point DownloadTaskManager at a folder and poll SearchHistoryStore until every
 * episode reports progress 100, or call the m3u8 download directly and compare each written
 * segment byte for byte with what MediaApi serves. Comment tests switch the player's pager to its
 * second page, wait for rows, and drive likes and the send form through popups found under the
 * window's root view. Some tests log in through the global AppData.userInfo, which is reset after
 * each test.
 */
package com.lanrorex.lvd.ui.player

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import app.cache.proxy.CacheProxy
import app.cache.proxy.startDownM3U8

import appdata.AppData

import com.drake.brv.PageRefreshLayout
import com.drake.brv.utils.models
import com.lanrorex.lvd.bean.Comments
import com.lanrorex.lvd.bean.ConfigBean
import com.lanrorex.lvd.bean.UserInfo
import com.lanrorex.lvd.ui.home.HomeTestSupport.backend
import com.lanrorex.lvd.ui.home.HomeTestSupport.row
import com.lanrorex.lvd.ui.home.HomeTestSupport.rows
import com.lanrorex.lvd.ui.home.HomeTestSupport.waitFor
import com.lanrorex.lvd.ui.player.PlayerTestSupport.openPlayer
import com.lanrorex.lvd.ui.player.PlayerTestSupport.views
import com.rnvgnqca.chj.R

import download.DownloadTaskManager

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import m3u8.M3u8Downloader

import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import server.MediaApi
import store.SearchHistoryStore

import java.io.File

@RunWith(RobolectricTestRunner::class)
class DownloadCommentTest {

    @After
    fun logout() {
        // Tests log in by writing the global AppData.userInfo, so it is replaced with an empty
        // UserInfo after each one and the next test starts logged out.
        AppData.userInfo = UserInfo()
    }

    /** The details' download picks all episodes; each is downloaded into the downloads store. */
    @Test
    fun downloadEpisodes() {
        val player = openPlayer()
        // The download folder goes under the activity's external files dir, where the download
        // manager writes every episode.
        DownloadTaskManager.downPath = File(player.getExternalFilesDir(null), "Download").absolutePath
        val details = player.findViewById<RecyclerView>(R.id.recycler_details)
        row(details, 0).findViewById<View>(R.id.ll_down).performClick()
        val popup = player.window.decorView.rootView
        // tv_all is searched only once it is shown, because the popup's episode list fills in
        // later than the click.
        waitFor("the episodes") { views(popup).any { it.id == R.id.tv_all && it.isShown } }
        views(popup).first { it.id == R.id.tv_all }.performClick()
        views(popup).first { it.id == R.id.tv_confirm }.performClick()
        // Finds the download entry of video 101 and returns its per-episode records, or an empty
        // list while the entry does not exist yet, so the wait below keeps polling instead of
        // throwing.
        fun episodes() = SearchHistoryStore.downloadList().firstOrNull { it.vodId == 101 }?.let { SearchHistoryStore.sourceList(it.id) }.orEmpty()
        // Three episodes are expected, and each must reach progress 100 before the wait ends.
        waitFor("every episode") { episodes().size == 3 && episodes().all { it.progress == 100 } }
    }

    /** An m3u8 download writes every segment and a local playlist. */
    @Test
    fun m3u8DownloadWritesEverySegment() {
        val dir = File(RuntimeEnvironment.getApplication().cacheDir, "ep")
        runBlocking { DownloadTaskManager.downloadM3u8("${backend.baseUrl}/media/abc.m3u8", dir) }
        // Segments are written as 0.ts to 2.ts in the target folder and each must equal MediaApi's
        // segment i; the local index.m3u8 must reference the last one.
        for (i in 0..2) assertArrayEquals(MediaApi().segment("abc", i), File(dir, "$i.ts").readBytes())
        assertTrue(File(dir, "index.m3u8").readText().contains("2.ts"))
    }

    /** A download that runs as the proxy's download job is not cancelled by its own segments. */
    @Test
    fun downloadJobRunsToTheEnd() {
        val dir = File(RuntimeEnvironment.getApplication().cacheDir, "job")
        // The proxy is set up by hand with the fetched playlist, the target folder and a total of
        // three, matching the three segments checked below.
        val proxy = CacheProxy().apply {
            mM3U8 = M3u8Downloader.fetchPlaylist("${backend.baseUrl}/media/abc.m3u8", 0, null)
            downloadDir = dir.absolutePath
            totalCount = 3
        }
        // Inside runBlocking the launched body only starts once join suspends, so downloadJob is
        // already set when startDownM3U8 begins; every segment file must then exist, showing the
        // job ran to the end.
        runBlocking { launch { proxy.startDownM3U8(-1) }.also { proxy.downloadJob = it }.join() }
        for (i in 0..2) assertTrue(File(dir, "$i.ts").isFile)
    }

    private fun PlayerActivity.comments(): RecyclerView {
        // Page 1 of the pager holds the comments; the wait counts rows and treats a list that is
        // not there yet as zero.
        findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.vp_player).currentItem = 1
        waitFor("the comments") { findViewById<RecyclerView>(R.id.recycler_comment)?.rows() ?: 0 > 0 }
        return findViewById(R.id.recycler_comment)
    }

    /** Ten comments a page after the notice; more come with the next page. */
    @Test
    fun commentsPageAfterTheNotice() {
        // A shown notice adds a String model in front, so ten comments plus the notice make 11
        // rows, and loading page 2 brings the count to 13.
        AppData.tongzhi = ConfigBean.Tongzhi(homeShow = true, homeContent = "评论须知")
        val player = openPlayer()
        val list = player.comments()
        assertTrue(list.models!![0] is String)
        assertEquals(11, list.rows())
        player.findViewById<PageRefreshLayout>(R.id.page_comment).loadMore()
        waitFor("page 2") { list.rows() == 13 }
    }

    /** The server's like count of comment [id] of video 101. */
    private fun likes(id: Int) = com.google.gson.JsonParser().parse(okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder()
        .url("${backend.baseUrl}/api.php/v1.player/comments?vod_id=101&page=1").build()).execute().body!!.string())
        .asJsonObject.getAsJsonArray("comment_list").map { it.asJsonObject }.first { it["comment_id"].asInt == id }["favorite_count"].asInt

    /** A like is only local when logged out and is sent when logged in; a new comment comes first. */
    @Test
    fun likeAndSend() {
        val player = openPlayer()
        val list = player.comments()
        // The model at index 1 is taken as the comment to like, with row 0 left aside.
        val first = list.models!![1] as Comments.Comment
        val count = likes(first.comment_id)
        val popup = player.window.decorView.rootView
        // Opens the comment's popup by tapping its row and returns the last shown like button
        // found in the whole window tree.
        fun like(): View {
            row(list, 1).performClick()
            waitFor("the comment") { views(popup).any { it.id == R.id.tvFavorite && it.isShown } }
            return views(popup).last { it.id == R.id.tvFavorite && it.isShown }
        }
        val local = like()
        // Logged out, the like only sets the local favorite flag and the server's count stays at
        // its earlier value.
        local.performClick()
        assertTrue(first.favorite)
        assertEquals(count, likes(first.comment_id))
        // Taps of one view count once in half a second.
        Thread.sleep(600)
        // This second tap comes after the wait, so it is not swallowed as a repeat tap of the same
        // view.
        local.performClick()
        // Logged in with the demo token, a like from a freshly opened popup must raise the server
        // count by exactly one.
        AppData.userInfo = UserInfo(account = "demo", nickName = "Demo", token = "demo-token", uid = "1")
        like().performClick()
        waitFor("sent") { likes(first.comment_id) == count + 1 }

        // The send form is found in the popups the same way, and the new comment must become the
        // list's first model.
        player.findViewById<View>(R.id.tv_send_comment).performClick()
        waitFor("the form") { views(popup).any { it.id == R.id.et_content && it.isShown } }
        (views(popup).last { it.id == R.id.et_content } as android.widget.EditText).setText("新的评论")
        views(popup).last { it.id == R.id.tv_send }.performClick()
        waitFor("the new comment") { (list.models?.firstOrNull() as? Comments.Comment)?.comment_content == "新的评论" }
    }
}
