/*
 * Holds the danmaku state of the player screen as LiveData that PlayerActivity observes. load
 * fetches an episode's list from AppConfigStore.dmUrl. sendDanMu shows a copy at once and posts it
 * to the same URL. showOrDismiss records whether a send box is open. With an empty dmUrl nothing
 * goes over the network, but a sent danmaku still shows locally.
 */
package com.lanrorex.lvd.ui.player

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.scopeLife
import com.drake.net.Get
import com.drake.net.Post
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.welvivio.video.bean.SendDanmuBean
import settings.AppConfigStore
import toast.ToastUtils

/** The danmaku of an episode from the config's dmUrl, and sending one there. */
class DanMuViewModel : ViewModel() {
    /**
     * The full list for the current episode; PlayerActivity replaces the view's danmaku with it.
     */
    val danmus = MutableLiveData<List<SendDanmuBean>>()
    /**
     * One danmaku just sent, which the observer adds to the view.
     */
    val sent = MutableLiveData<SendDanmuBean>()
    /**
     * True while a send box is open; the observer pauses the video then and resumes it on false.
     */
    val showing = MutableLiveData<Boolean>()

    fun load(vid: String, pos: String) {
        if (AppConfigStore.dmUrl.isEmpty()) return
        scopeLife {
            val json = Get<String>(AppConfigStore.dmUrl) {
                param("id", vid)
                param("pos", pos)
            }.await()
            // The response must be a JSON object whose "data" field is an array of danmaku beans.
            val data = JsonParser().parse(json).asJsonObject.getAsJsonArray("data")
            danmus.value = Gson().fromJson(data, Array<SendDanmuBean>::class.java).toList()
        }
    }

    fun sendDanMu(bean: SendDanmuBean) {
        if (bean.text.isBlank()) return
        // A copy is shown and sent, so later changes to the caller's bean touch neither.
        val copy = bean.copy()
        sent.value = copy
        // The local display above comes first, so the danmaku appears even when no URL is
        // configured.
        if (AppConfigStore.dmUrl.isEmpty()) return
        scopeLife {
            val json = Post<String>(AppConfigStore.dmUrl) {
                json("name" to copy.name, "time" to copy.time, "id" to copy.id, "pos" to copy.pos,
                    "text" to copy.text, "color" to copy.color, "type" to copy.type)
            }.await()
            // The toast shows the server's "msg" text, whatever the outcome it reports.
            ToastUtils.show(JsonParser().parse(json).asJsonObject["msg"].asString)
        }
    }

    fun showOrDismiss(show: Boolean) {
        showing.value = show
    }
}
