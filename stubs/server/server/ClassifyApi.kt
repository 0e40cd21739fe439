// Part of the backend stand-in (see Backend.kt): the classify filters of a type, the videos they pick
// and the "more" list of a home section, answered from the seed's videos.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class ClassifyApi(private val seed: JsonObject) {
    private val videos get() = seed.getAsJsonArray("videos").map { it.asJsonObject }

    /** The filter rows besides the order, and the video key each one matches. */
    private val filters = mapOf("type" to "vod_class", "area" to "vod_area", "lang" to "vod_lang", "year" to "vod_year")

    fun handle(path: String, params: Map<String, String>): JsonObject? = when (path) {
        "/api.php/v1.classify/types" -> types(ofType(params["type_id"]))
        "/api.php/v1.classify/content" -> content(params)
        "/api.php/v1.home/morevod" -> more(params)
        else -> null
    }

    /** Type 1 (推荐) holds every video. */
    private fun ofType(typeId: String?) = if (typeId == "1") videos else videos.filter { it["type_id"].asString == typeId }

    /** 全部 and then the values that the type's videos have; the orders come from the seed. */
    private fun types(list: List<JsonObject>) = JsonObject().apply {
        filters.forEach { (name, key) ->
            val values = list.map { it[key].asString }.distinct().let { if (name == "year") it.sortedDescending() else it }
            add("${name}_list", names(listOf("全部") + values))
        }
        add("rank_list", names(seed.getAsJsonArray("classify_ranks").map { it.asString }))
    }

    /** The videos of the type that match every picked filter (全部 or nothing matches all), ordered by the rank pick. */
    private fun content(params: Map<String, String>): JsonObject {
        val picked = ofType(params["type_id"]).filter { video ->
            filters.all { (name, key) -> params[name].let { it.isNullOrEmpty() || it == "全部" || it == video[key].asString } }
        }
        val ordered = when (params["rank"]) {
            "最热" -> picked.sortedByDescending { it["vod_hits"].asInt }
            "评分" -> picked.sortedByDescending { it["vod_score"].asDouble }
            else -> picked.sortedWith(compareByDescending<JsonObject> { it["vod_year"].asString }.thenByDescending { it["vod_id"].asInt })
        }
        return JsonObject().apply { add("list", page(ordered, params)) }
    }

    /** The videos of a type, the newest first, or the most watched first with hotvod=1. */
    private fun more(params: Map<String, String>): JsonObject {
        val list = ofType(params["type_id"]).sortedByDescending { if (params["hotvod"] == "1") it["vod_hits"].asInt else it["vod_id"].asInt }
        val type = seed.getAsJsonArray("types").map { it.asJsonObject }.firstOrNull { it["type_id"].asString == params["type_id"] }
        return JsonObject().apply {
            addProperty("type_name", type?.get("type_name")?.asString ?: "")
            add("morevodList", JsonArray().apply {
                page(list, params).map { it.asJsonObject }.forEach { v ->
                    add(JsonObject().apply {
                        add("id", v["vod_id"])
                        add("name", v["vod_name"])
                        add("pic", v["vod_pic"])
                        add("remarks", v["vod_remarks"])
                    })
                }
            })
        }
    }

    /** Nine a page, from page 1. */
    private fun page(list: List<JsonObject>, params: Map<String, String>): JsonArray {
        val page = params["page"]?.toIntOrNull() ?: 1
        return JsonArray().apply { list.drop((page - 1) * 9).take(9).forEach { add(it) } }
    }

    private fun names(values: List<String>) = JsonArray().apply {
        values.forEach { add(JsonObject().apply { addProperty("type_name", it) }) }
    }
}
