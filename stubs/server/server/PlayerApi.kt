// Part of the backend stand-in (see Backend.kt): a video's details (its sources and episodes, whose
// playlists MediaApi serves, and the likes of its type) or a live channel's, and a video's comments,
// their likes and replies.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class PlayerApi(private val seed: JsonObject, private val users: JsonArray, private val host: () -> String) {
    private val comments = seed.getAsJsonArray("comments").map { it.asJsonObject }.toMutableList()

    fun handle(path: String, method: String, params: Map<String, String>): Any? = when (path) {
        "/api.php/v1.player/details" -> params["vod_id"]?.toIntOrNull().let { id -> video(id)?.let { details(it) } ?: live(id)?.let { channel(it) } }
        "/api.php/v1.player/comments" -> page(params["vod_id"]?.toIntOrNull(), params["page"]?.toIntOrNull() ?: 1)
        "/api.php/v1.player/comment" -> if (method == "PUT") like(params) else post(params)
        else -> null
    }

    private fun videos() = seed.getAsJsonArray("videos").map { it.asJsonObject }

    private fun video(id: Int?) = videos().firstOrNull { it["vod_id"].asInt == id }

    private fun live(id: Int?) = seed.getAsJsonArray("lives").flatMap { it.asJsonObject.getAsJsonArray("lives") }.map { it.asJsonObject }
        .firstOrNull { it["vod_id"].asInt == id }

    /** The seed's sources, each with the video's episodes (as many as its remark's number, at least one). */
    private fun details(v: JsonObject) = JsonObject().apply {
        val id = v["vod_id"].asInt
        val episodes = Regex("\\d+").find(v["vod_remarks"].asString)?.value?.toInt()?.coerceIn(1, 40) ?: 1
        for ((key, field) in listOf("vod_id" to "vod_id", "vod_name" to "vod_name", "vod_pic" to "vod_pic", "vod_class" to "vod_class",
            "vod_area" to "vod_area", "vod_year" to "vod_year")) add(key, v[field])
        addProperty("vod_depict", "${v["vod_name"].asString}：${v["vod_class"].asString}，${v["vod_area"].asString}${v["vod_year"].asString}年，${v["vod_remarks"].asString}。")
        add("vod_play_list", playList(seed.getAsJsonArray("sources").map { it.asJsonObject }, episodes) { "${host()}/media/v${id}e$it.m3u8" })
        add("vod_likes", JsonArray().apply {
            videos().filter { it["type_id"] == v["type_id"] && it["vod_id"].asInt != id }.take(6).forEach {
                add(JsonObject().apply {
                    addProperty("cid", it["vod_id"].asString)
                    add("desc", it["vod_name"])
                    add("pic", it["vod_pic"])
                    add("site", it["vod_remarks"])
                })
            }
        })
    }

    /** A live channel: its name and picture, one source with one entry, a live playlist. The app starts on the source
     *  after one named 雷达 or 自動, or on that source when it is the last. */
    private fun channel(c: JsonObject) = JsonObject().apply {
        for (key in listOf("vod_id", "vod_name", "vod_pic")) add(key, c[key])
        val source = JsonObject().apply { addProperty("sourceName", "自動线路"); addProperty("searchable", 0) }
        add("vod_play_list", playList(listOf(source), 1) { "${host()}/media/live${c["vod_id"].asInt}.m3u8" })
    }

    private fun playList(sources: List<JsonObject>, episodes: Int, url: (Int) -> String) = JsonObject().apply {
        add("playInfo", JsonArray().apply {
            sources.forEach { source ->
                add(JsonObject().apply {
                    add("sourceName", source["sourceName"])
                    add("searchable", source["searchable"])
                    add("playList", JsonArray().apply {
                        for (n in 1..episodes) add(JsonObject().apply {
                            addProperty("seriesName", "第${n}集")
                            addProperty("url", url(n))
                            add("sourceName", source["sourceName"])
                        })
                    })
                })
            }
        })
    }

    /** Top-level comments of the video, newest first, ten a page. */
    private fun page(vodId: Int?, page: Int) = JsonObject().apply {
        val list = comments.filter { it["vod_id"].asInt == vodId && it["pid"].asInt == 0 }
        addProperty("comment_count", list.size)
        addProperty("max_page", (list.size + PAGE - 1) / PAGE)
        add("comment_list", JsonArray().apply { list.drop((page - 1) * PAGE).take(PAGE).forEach { add(it) } })
    }

    /** type 0 likes and 1 takes the like back; 2 dislikes and 3 takes that back. */
    private fun like(params: Map<String, String>): JsonObject {
        val comment = comments.firstOrNull { it["comment_id"].asString == params["id"] } ?: return ok(false)
        val type = params["type"]?.toIntOrNull() ?: return ok(false)
        val key = if (type < 2) "favorite_count" else "annoying_count"
        comment.addProperty(key, comment[key].asInt + if (type % 2 == 0) 1 else -1)
        return ok(true)
    }

    private fun post(params: Map<String, String>): JsonObject {
        val user = users.map { it.asJsonObject }.firstOrNull { it["uid"]?.asString == params["uid"] } ?: return ok(false)
        val content = params["content"].orEmpty().ifBlank { return ok(false) }
        comments.add(0, JsonObject().apply {
            addProperty("comment_id", (comments.maxOfOrNull { it["comment_id"].asInt } ?: 0) + 1)
            addProperty("vod_id", params["vod_id"]?.toIntOrNull() ?: 0)
            addProperty("pid", params["pid"]?.toIntOrNull() ?: 0)
            add("comment_name", user["nick_name"] ?: user["account"])
            addProperty("comment_pic", "")
            addProperty("comment_content", content)
            addProperty("comment_time", System.currentTimeMillis() / 1000)
            addProperty("favorite_count", 0)
            addProperty("annoying_count", 0)
        })
        return ok(true)
    }

    private fun ok(done: Boolean) = JsonObject().apply {
        addProperty("code", if (done) 1 else 0)
        addProperty("msg", if (done) "ok" else "fail")
    }

    companion object {
        const val PAGE = 10
    }
}
