// Part of the backend stand-in (see Backend.kt): the home area's catalogue paths and the upload of
// watch records, answered from the seed's types, videos and comic/novel pages.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser

class HomeApi(private val seed: JsonObject, private val users: JsonArray) {
    /** The watch records each account has uploaded. */
    val records = mutableMapOf<String, JsonArray>()
    private val videos get() = seed.getAsJsonArray("videos").map { it.asJsonObject }

    fun handle(path: String, query: Map<String, String>): JsonObject? = when (path) {
        "/api.php/v1.home/types" -> JsonObject().apply { add("types", seed["types"]) }
        "/api.php/v1.home/data" -> homeData(query["type_id"]?.toIntOrNull() ?: 0)
        "/api.php/v1.home/ng" -> seed.getAsJsonObject("ng")[query["type_id"]]?.asJsonObject ?: JsonObject()
        "/api.php/v1.rank/data" -> rank(query["type_id"]?.toIntOrNull() ?: 0, query["page"]?.toIntOrNull() ?: 1)
        "/api.php/v1.topics/scheduling" -> JsonObject().apply {
            add("topic_details", array(videos.filter { it["weekday"].asString == query["weekday"] }))
        }
        else -> null
    }

    /** The recommend page (推荐/首页) has a section per video type; any other type has its own section. */
    private fun homeData(typeId: Int): JsonObject {
        val types = seed.getAsJsonArray("types").map { it.asJsonObject }.filter { byType(it["type_id"].asInt).isNotEmpty() }
        val sections = if (typeId == 1) types else types.filter { it["type_id"].asInt == typeId }
        val shown = if (typeId == 1) videos else byType(typeId)
        return JsonObject().apply {
            add("banners", array(shown.sortedByDescending { it["vod_hits"].asInt }.take(3)) { v ->
                JsonObject().apply {
                    addProperty("type", 1)
                    addProperty("id", v["vod_id"].asInt)
                    addProperty("title", v["vod_name"].asString)
                    addProperty("pic", v["vod_pic"].asString)
                }
            })
            add("verLandList", array(sections) { type ->
                val list = byType(type["type_id"].asInt)
                JsonObject().apply {
                    add("type_id", type["type_id"])
                    add("type_name", type["type_name"])
                    add("head_land", list.first())
                    add("vertical_lands", array(list.drop(1)))
                }
            })
        }
    }

    /** Ten videos a page, the most watched first; type 0 ranks every type. */
    private fun rank(typeId: Int, page: Int): JsonObject {
        val ranked = (if (typeId == 0) videos else byType(typeId)).sortedByDescending { it["vod_hits"].asInt }
        val pages = maxOf(1, (ranked.size + 9) / 10)
        return JsonObject().apply {
            add("list", array(ranked.drop((page - 1) * 10).take(10).mapIndexed { i, v ->
                v.deepCopy().apply { addProperty("rank", (page - 1) * 10 + i + 1) }
            }))
            addProperty("page", page)
            addProperty("pagecount", pages)
        }
    }

    /** Keeps the uploaded records of the account whose name and token match. */
    fun gylist(form: Map<String, String>): JsonObject {
        val user = users.map { it.asJsonObject }.firstOrNull {
            it["account"].asString == form["username"] && it["token"].asString == form["token"]
        }
        if (user != null) {
            val list = form["gylist"].orEmpty()
            records[user["account"].asString] = if (list.isEmpty()) JsonArray() else JsonParser().parse(list).asJsonArray
        }
        return JsonObject().apply {
            addProperty("code", if (user != null) 1 else 0)
            addProperty("msg", if (user != null) "同步成功" else "请先登录")
        }
    }

    private fun byType(typeId: Int) = videos.filter { it["type_id"].asInt == typeId }

    private fun array(items: List<JsonObject>, map: (JsonObject) -> JsonObject = { it }) =
        JsonArray().apply { items.forEach { add(map(it)) } }
}
