// Part of the backend stand-in (see Backend.kt): topics and their videos, live channel groups and
// the sponsor page, from the seed's topics, videos, lives and sponsorPage.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

class TopicApi(private val seed: JsonObject) {

    fun handle(path: String, query: Map<String, String>): Any? = when (path) {
        "/api.php/v1.topics/topics" -> topics(query["type_id"]?.toIntOrNull() ?: 0, query["page"]?.toIntOrNull() ?: 1)
        "/api.php/v1.topics/topicDetails" -> JsonObject().apply {
            val ids = query["type_ids"].orEmpty().split(",").mapNotNull { it.trim().toIntOrNull() }
            add("topic_details", JsonArray().apply {
                ids.forEach { id -> seed.getAsJsonArray("videos").firstOrNull { it.asJsonObject["vod_id"].asInt == id }?.let { add(it) } }
            })
        }
        "/api.php/v1.live/lives" -> JsonObject().apply { add("liveVideo", seed["lives"]) }
        "/sponsor.html" -> seed["sponsorPage"].asString
        else -> null
    }

    /** Ten topics of the type a page. */
    private fun topics(typeId: Int, page: Int) = JsonObject().apply {
        val list = seed.getAsJsonArray("topics").filter { it.asJsonObject["type_id"].asInt == typeId }
        add("topics", JsonArray().apply { list.drop((page - 1) * 10).take(10).forEach { add(it) } })
    }
}
