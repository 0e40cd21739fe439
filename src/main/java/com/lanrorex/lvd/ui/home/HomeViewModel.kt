/*
 * Syncs the signed-in user's locally stored video play records to the server, throttled by a
 * timestamp kept in AppData. The timestamp is written before the upload starts, and
 * IgnoreErrorHandler swallows every failure, so a failed upload is not retried until another day
 * has passed.
 */
package com.lanrorex.lvd.ui.home

import appdata.AppData
import android.app.Application
import androidx.lifecycle.scopeLife
import com.drake.net.Post
import com.drake.net.scope.AndroidScope
import com.google.gson.Gson
import com.welvivio.core.base.LBaseViewModel
import com.lanrorex.lvd.bean.MsgData
import com.lanrorex.lvd.bean.UserData
import store.SearchHistoryStore

class HomeViewModel(application: Application) : LBaseViewModel(application) {

    // Sync failures are ignored.
    private object IgnoreErrorHandler : ((AndroidScope, Throwable) -> Unit) {
        override fun invoke(scope: AndroidScope, error: Throwable) {
        }
    }

    // Uploads the play records at most once a day.
    fun postVideo() {
        val userInfo = AppData.userInfo
        // With no account nothing is sent and the timestamp stays unchanged.
        if (userInfo.account.isEmpty()) {
            return
        }
        val currentTimeMillis = System.currentTimeMillis()
        val lastUpdateTime = AppData.lastUpdateTime
        // 3600 * 24 * 1000L is 86,400,000 ms, so a last update 90,000,000 ms ago passes while one
        // 80,000,000 ms ago does not.
        val isUpdate = (currentTimeMillis - lastUpdateTime) > (3600 * 24 * 1000L)
        if (isUpdate) {
            // Stamped before the request runs, so the window restarts even if the upload later
            // fails.
            AppData.lastUpdateTime = System.currentTimeMillis()
        }
        if (isUpdate) {
            scopeLife {
                val recordList = SearchHistoryStore.queryVideoRecords()
                val itemList = mutableListOf<UserData.Record>()
                recordList.forEach { r ->
                    itemList.add(
                        UserData.Record(
                            r.seriesName,
                            r.seriesPos,
                            r.videoCurPos,
                            r.videoId,
                            r.videoImg,
                            r.videoName
                        )
                    )
                }
                // With no stored records the gylist parameter is sent as an empty string rather
                // than a JSON array.
                var gyList = ""
                if (itemList.isNotEmpty()) {
                    gyList = Gson().toJson(itemList)
                }
                // The MsgData reply is awaited but not inspected, and any exception ends in
                // IgnoreErrorHandler.
                Post<MsgData>("/shark/api.php?action=gylist") {
                    param("username", userInfo.account)
                    param("token", userInfo.token)
                    param("gylist", gyList)
                }.await()
            }.catch(IgnoreErrorHandler)
        }
    }

    fun postCollect() {
        val userInfo = AppData.userInfo
        if (userInfo.account.isEmpty()) {
            return
        }
    }
}
