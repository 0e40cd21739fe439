// Part of the backend stand-in (see Backend.kt): the feedback that users send, kept per account.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Feedback: message stores it under the sender's account, cxmessage lists an account's own, newest first. */
class MessageApi(private val seed: JsonObject, private val users: JsonArray) {
    private val feedbacks = JsonArray()

    private fun user(key: String, value: String?) =
        users.map { it.asJsonObject }.firstOrNull { !value.isNullOrEmpty() && it[key]?.asString == value }

    fun message(form: Map<String, String>): JsonObject {
        val user = user("uid", form["uid"]) ?: user("account", form["uid"])
        val content = form["content"].orEmpty().trim()
        if (user == null) return result(0, "请先登录")
        if (content.isEmpty()) return result(0, "反馈内容不能为空")
        feedbacks.add(JsonObject().apply {
            addProperty("account", user["account"].asString)
            addProperty("content", content)
            addProperty("time", SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(Date()))
        })
        return result(200, "反馈成功")
    }

    fun cxmessage(form: Map<String, String>): JsonObject {
        val user = user("account", form["username"])?.takeIf { it["token"].asString == form["token"] }
            ?: return result(0, "请先登录")
        val mine = JsonArray()
        feedbacks.map { it.asJsonObject }.filter { it["account"].asString == user["account"].asString }.reversed().forEach(mine::add)
        return result(200, "").apply { add("feedbacks", mine) }
    }

    private fun result(code: Int, msg: String) = JsonObject().apply {
        addProperty("code", code)
        addProperty("msg", msg)
    }
}
