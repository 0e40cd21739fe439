/*
 * Shared helpers for the Robolectric UI tests. One backend is started lazily on a free port and
 * shared across tests. `launchMain` points the Net client at it, and `storeRules` copies the
 * backend's config into AppConfigStore. `waitFor` and `row` poll while draining the main looper,
 * so network results and RecyclerView layouts can land. `started` pops the next intent an activity
 * started.
 */
package com.lanrorex.lvd.ui.home

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

import com.drake.net.NetConfig
import com.google.gson.Gson
import com.lanrorex.lvd.bean.ConfigBean
import com.drake.net.setConverter
import com.lanrorex.lvd.ui.MainActivity

import converter.ResponseConverter

import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request

import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

import server.Backend
import settings.AppConfigStore

/** The backend stand-in on a free port, the client pointed at it, and ways to wait on the screens. */
object HomeTestSupport {
    /**
     * Port 0 lets the system choose a free port. `lazy` starts the backend once, on first use, for
     * the whole test JVM.
     */
    val backend: Backend by lazy { Backend(0).start() }

    fun launchMain(): ActivityController<MainActivity> {
        // Re-run on every launch, so each test's main screen uses the backend and the app's
        // response converter.
        NetConfig.initialize(backend.baseUrl, RuntimeEnvironment.getApplication()) { setConverter(ResponseConverter()) }
        return Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /** Stores the config's rules (games, comics, novels) and danmaku address as the start screen does. */
    fun storeRules() {
        // Posts an empty form to the configs action and reads the response synchronously with a
        // plain OkHttp client, not the app's client.
        val configs = Request.Builder().url("${backend.baseUrl}/shark/api.php?action=configs").post(FormBody.Builder().build()).build()
        val config = Gson().fromJson(OkHttpClient().newCall(configs).execute().body!!.string(), ConfigBean::class.java).config
        AppConfigStore.rulecontent = config.rulecontent
        AppConfigStore.dmUrl = config.dmUrl
    }

    /**
     * Polls for up to 15 s. Each round runs pending main-looper tasks, then checks the condition,
     * then sleeps 20 ms so background threads can progress. On timeout it throws an AssertionError
     * naming `what`.
     */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Returns the first fragment of type F and throws if there is none.
     */
    inline fun <reified F : Fragment> MainActivity.page(): F =
        supportFragmentManager.fragments.filterIsInstance<F>().first()

    inline fun <reified F : Fragment> Fragment.child(): List<F> = childFragmentManager.fragments.filterIsInstance<F>()

    /**
     * Walks the tree depth first. A view that is not VISIBLE drops its whole subtree, even
     * children that are themselves visible.
     */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Returns 0 when no adapter is set, so polls on it simply keep waiting.
     */
    fun RecyclerView.rows(): Int = adapter?.itemCount ?: 0

    /** The row at [position], scrolled into view. */
    fun row(list: RecyclerView, position: Int): View {
        // Scrolling requests layout, and waitFor's looper idling lets the holder at `position` get
        // bound.
        list.scrollToPosition(position)
        waitFor("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Each call removes the intent it returns from the queue; it is null when nothing more was
     * started.
     */
    fun started(activity: Activity) = shadowOf(activity).nextStartedActivity
}
