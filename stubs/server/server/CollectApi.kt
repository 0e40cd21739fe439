// Part of the backend stand-in (see Backend.kt): each account's favourites, videos of the seed's
// catalogue; the account is the user whose uid (or account name) the request names.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

class CollectApi(private val seed: JsonObject, private val users: JsonArray) {
    /** Favourite video ids per account, newest first; seeded from the seed's collects. */
    private val collects: MutableMap<String, MutableList<Int>> = seed.getAsJsonObject("collects")?.entrySet()
        ?.associate { (k, v) -> k to v.asJsonArray.map { it.asInt }.toMutableList() }?.toMutableMap() ?: mutableMapOf()

    fun handle(path: String, params: Map<String, String>): Any? = when (path) {
        "/api.php/v1.user/collect" -> ok(account(params["uid"])?.let { list(it) }?.let { list ->
            val id = params["vod_id"]?.toIntOrNull()
            (video(id) != null && id !in list).also { if (it) list.add(0, id!!) }
        })
        "/api.php/v1.user/findCollect" -> JsonObject().apply {
            addProperty("is_collect", account(params["uid"])?.let { params["vodId"]?.toIntOrNull() in list(it) } ?: false)
        }
        "/api.php/v1.user/delCollect" -> ok(JsonParser().parse(params["collects"] ?: "[]").asJsonArray.map { it.asJsonObject }
            .count { c -> account(c["uid"]?.asString)?.let { list(it).remove(c["vod_id"].asString.toIntOrNull()) } ?: false } > 0)
        "/api.php/v1.user/collectList" -> collectList(account(params["uid"]), params["page"]?.toIntOrNull() ?: 1)
        else -> null
    }

    private fun account(uid: String?): String? = users.map { it.asJsonObject }.firstOrNull {
        !uid.isNullOrEmpty() && (it["uid"]?.asString ?: it["account"].asString) == uid
    }?.get("account")?.asString

    private fun list(account: String) = collects.getOrPut(account) { mutableListOf() }

    private fun video(id: Int?) = seed.getAsJsonArray("videos").map { it.asJsonObject }.firstOrNull { it["vod_id"].asInt == id }

    private fun ok(done: Boolean?) = JsonObject().apply {
        addProperty("code", if (done == true) 200 else 400)
        addProperty("msg", if (done == true) "ok" else "fail")
    }

    /** Twelve favourites a page; total is the number of pages. */
    private fun collectList(account: String?, page: Int) = JsonObject().apply {
        val ids = account?.let { list(it) }.orEmpty()
        add("collectList", JsonArray().apply {
            ids.drop((page - 1) * PAGE).take(PAGE).forEach { id ->
                val v = video(id) ?: return@forEach
                add(JsonObject().apply {
                    addProperty("ulog_id", id)
                    addProperty("ulog_rid", id)
                    for (key in listOf("vod_name", "vod_pic", "vod_remarks")) add(key, v[key])
                })
            }
        })
        addProperty("total", (ids.size + PAGE - 1) / PAGE)
    }

    companion object {
        const val PAGE = 12
    }
}
