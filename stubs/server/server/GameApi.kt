// Part of the backend stand-in (see Backend.kt): the game site that the seed's game rules name, as
// HTML pages: a category's list (its tags, four games a page, a next-page link), a search and a game.
package server

import com.google.gson.JsonObject

import java.net.URLEncoder

class GameApi(private val seed: JsonObject) {
    private val games get() = seed.getAsJsonArray("games").map { it.asJsonObject }

    fun handle(path: String, query: Map<String, String>): String? = when (path) {
        "/game/list" -> query["cat"].orEmpty().let { cat ->
            val inCat = games.filter { it["cat"].asString == cat }
            val tags = inCat.flatMap { tags(it) }.distinct()
            val tagLinks = tags.joinToString("") { "<a href=\"${link("list", "cat" to cat, "tag" to it)}\">$it</a>" }
            "<div class=\"tags\">$tagLinks</div>" +
                list(inCat.filter { query["tag"] == null || query["tag"] in tags(it) }, query, "list", "cat" to cat, "tag" to query["tag"])
        }
        "/game/search" -> query["wd"].orEmpty().let { wd ->
            list(games.filter { wd.isNotEmpty() && it["name"].asString.contains(wd) }, query, "search", "wd" to wd)
        }
        "/game/play" -> games.firstOrNull { it["id"].asString == query["id"] }?.let {
            "<h1>${it["name"].asString}</h1><p>${tags(it).joinToString(" ")}</p>"
        }
        else -> null
    }?.let { "<html><body>$it</body></html>" }

    private fun list(found: List<JsonObject>, query: Map<String, String>, page: String, vararg params: Pair<String, String?>): String {
        val index = query["page"]?.toIntOrNull() ?: 1
        val items = found.drop((index - 1) * 4).take(4).joinToString("") { game ->
            "<li><a href=\"/game/play?id=${game["id"].asInt}\"><img src=\"${game["pic"].asString}\"/><b>${game["name"].asString}</b></a>" +
                tags(game).joinToString("") { "<i>$it</i>" } + "</li>"
        }
        val next = if (found.size > index * 4) "<a class=\"next\" href=\"${link(page, *params, "page" to "${index + 1}")}\">下一页</a>" else ""
        return "<ul class=\"games\">$items</ul>$next"
    }

    private fun tags(game: JsonObject) = game.getAsJsonArray("tags").map { it.asString }

    private fun link(page: String, vararg params: Pair<String, String?>) = "/game/$page?" +
        params.filter { it.second != null }.joinToString("&amp;") { "${it.first}=${URLEncoder.encode(it.second, "UTF-8")}" }
}
