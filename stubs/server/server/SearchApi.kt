// Part of the backend stand-in (see Backend.kt): the search paths, answered from the seed's videos:
// hot words are the most watched names, tips and results match the keyword in the name.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class SearchApi(private val seed: JsonObject) {
    private val videos get() = seed.getAsJsonArray("videos").map { it.asJsonObject }

    fun handle(path: String, query: Map<String, String>): JsonObject? = when (path) {
        "/api.php/v1.search/hot" -> JsonObject().apply {
            add("commend_data", names(videos.sortedByDescending { it["vod_hits"].asInt }.take(10)))
        }
        "/api.php/v1.search/tip" -> JsonObject().apply { add("search_tip", names(matching(query["wd"]).take(10))) }
        "/api.php/v1.search/data" -> data(query["wd"], query["type_id"]?.toIntOrNull() ?: 0, query["page"]?.toIntOrNull() ?: 1)
        else -> null
    }

    /** Ten results a page; type 0 searches every type. */
    private fun data(wd: String?, typeId: Int, page: Int): JsonObject {
        val found = matching(wd).filter { typeId == 0 || it["type_id"].asInt == typeId }
        return JsonObject().apply {
            add("search_data", JsonArray().apply { found.drop((page - 1) * 10).take(10).forEach { add(it) } })
            addProperty("page", page)
            addProperty("pagecount", maxOf(1, (found.size + 9) / 10))
        }
    }

    private fun matching(wd: String?) = if (wd.isNullOrBlank()) emptyList() else videos.filter { it["vod_name"].asString.contains(wd.trim(), true) }

    private fun names(list: List<JsonObject>) = JsonArray().apply {
        list.forEach { v -> add(JsonObject().apply { add("vod_name", v["vod_name"]) }) }
    }
}
