// Part of the backend stand-in (see Backend.kt): the danmaku of each video and episode, sent and listed.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/** Danmaku at the config's dmUrl (/danmu): a GET lists those of a video's episode by time, a POST stores one. */
class DanmuApi {
    private val danmus = JsonArray()

    fun handle(path: String, method: String, form: Map<String, String>): JsonObject? {
        if (path != "/danmu") return null
        if (method == "POST") {
            val text = form["text"].orEmpty().trim()
            if (text.isEmpty() || form["id"].isNullOrEmpty()) return result(0, "弹幕内容不能为空")
            danmus.add(JsonObject().apply {
                for (key in listOf("id", "pos", "name", "text", "color")) addProperty(key, form[key].orEmpty())
                addProperty("time", form["time"]?.toDoubleOrNull()?.toLong() ?: 0L)
                addProperty("type", form["type"]?.toDoubleOrNull()?.toInt() ?: 1)
            })
            return result(200, "发送成功")
        }
        val list = JsonArray()
        danmus.map { it.asJsonObject }.filter { it["id"].asString == form["id"] && it["pos"].asString == form["pos"].orEmpty() }
            .sortedBy { it["time"].asLong }.forEach(list::add)
        return result(200, "").apply { add("data", list) }
    }

    private fun result(code: Int, msg: String) = JsonObject().apply {
        addProperty("code", code)
        addProperty("msg", msg)
    }
}
