/*
 * Keeps a user's video collections in sync with the server and sends profile changes. The collect
 * calls run in scopeLife and report the resulting collected state through collectData: true after
 * collecting, false after deleting, or the server's is_collect value after a lookup. The add and
 * delete entry points read the stored uid first, and an empty uid opens LoginActivity instead of
 * calling the server. changeUser reports through its callback instead, and the lambda given to
 * submit calls that callback with 5.
 */
package com.lanrorex.lvd.ui.mine

import android.app.Application
import appdata.AppData
import com.blankj.utilcode.util.ActivityUtils
import com.lanrorex.lvd.ui.mine.register.LoginActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.scopeLife
import com.drake.net.Get
import com.drake.net.Post
import com.drake.net.Put
import com.drake.net.request.MediaConst
import com.welvivio.core.base.LBaseViewModel
import com.lanrorex.lvd.bean.FindCollect
import com.lanrorex.lvd.bean.OkBeans
import ext.executeCallback
import ext.submit
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import toast.ToastUtils.show as toast

class MineViewModel(application: Application) : LBaseViewModel(application) {

    /**
     * This one LiveData is shared by the find, collect and delete calls, so observers see
     * whichever result was posted last; postValue hands the value to the main thread.
     */
    val collectData: MutableLiveData<Boolean> by lazy {
        MutableLiveData<Boolean>()
    }

    fun changeUser(uid: String, type: Int, data: String, callback: (Int) -> Unit) {
        executeCallback(block = {
            Put<OkBeans>("/shark/api.php?action=changeUser") {
                json("uid" to uid, "type" to type, "data" to data)
            }.await()
        }, callback = callback).submit {
            callback(5)
        }
    }

    fun delCollect(uid: String, vodIds: List<String>) =
        scopeLife {
            // Each vod id gets its own object with the same uid. For example, uid "7" with
            // ["a","b"] sends collects [{"uid":"7","vod_id":"a"},{"uid":"7","vod_id":"b"}], and an
            // empty list sends an empty array.
            val array = JSONArray()
            vodIds.forEach {
                val obj = JSONObject()
                obj.put("uid", uid)
                obj.put("vod_id", it)
                array.put(obj)
            }

            val param = JSONObject()
            param.put("collects", array)

            Post<OkBeans>("/api.php/v1.user/delCollect") {
                body = param.toString().toRequestBody(MediaConst.JSON)
            }.await()
            toast("删除成功")
            collectData.postValue(false)
        }

    fun findCollect(uid: String, vodId: String) {
        scopeLife {
            // The ids go in the query string, and the server's is_collect flag is posted
            // unchanged.
            val data = Get<FindCollect>("/api.php/v1.user/findCollect") {
                httpUrl.setQueryParameter("uid", uid)
                httpUrl.setQueryParameter("vodId", vodId)
            }.await()
            collectData.postValue(data.is_collect)
        }
    }

    fun postCollect(uid: String, vodId: String) {
        scopeLife {
            Post<OkBeans>("/api.php/v1.user/collect") {
                param("uid", uid)
                param("vod_id", vodId)
            }.await()
            collectData.postValue(true)
            toast("收藏成功")
        }
    }

    /** The player's collect button: collect, or login first. The state comes back through collectData. */
    fun addCollectVideo(vodId: String, cb: OkBeans.() -> Unit) = loggedIn { postCollect(it, vodId) }

    fun delCollectVideo(vodId: String, cb: OkBeans.() -> Unit) = loggedIn { delCollect(it, listOf(vodId)) }

    private fun loggedIn(block: (String) -> Unit) {
        val uid = AppData.userInfo.uid
        if (uid.isEmpty()) ActivityUtils.startActivity(LoginActivity::class.java) else block(uid)
    }
}
