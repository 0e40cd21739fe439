// Part of the backend stand-in (see Backend.kt): the novel site that the seed's novel rules name, as
// HTML pages: a search by keyword, a book's chapter list and a chapter's text (eight paragraphs of its line).
package server

import com.google.gson.JsonObject

class NovelApi(private val seed: JsonObject) {
    private val books get() = seed.getAsJsonArray("novels").map { it.asJsonObject }

    fun handle(path: String, query: Map<String, String>): String? = when (path) {
        "/novel/search" -> query["wd"].orEmpty().let { wd ->
            val found = books.filter { wd.isNotEmpty() && (it["name"].asString.contains(wd) || it["author"].asString.contains(wd)) }
            "<ul class=\"books\">" + found.joinToString("") {
                "<li><a href=\"/novel/book?id=${it["id"].asInt}\"><b>${it["name"].asString}</b></a><i>${it["author"].asString}</i></li>"
            } + "</ul>"
        }
        "/novel/book" -> book(query)?.let { book ->
            "<h1>${book["name"].asString}</h1><ul class=\"chapters\">" + book.getAsJsonArray("chapters").mapIndexed { i, c ->
                "<li><a href=\"/novel/chapter?id=${book["id"].asInt}&amp;n=$i\">${c.asJsonObject["title"].asString}</a></li>"
            }.joinToString("") + "</ul>"
        }
        "/novel/chapter" -> book(query)?.getAsJsonArray("chapters")?.get(query["n"]?.toIntOrNull() ?: -1)?.asJsonObject?.let { c ->
            val name = book(query)!!["name"].asString
            "<h2>${c["title"].asString}</h2><div id=\"content\">" + (1..8).joinToString("") { k ->
                "<p>$name${c["title"].asString}的第${k}段。" + c["text"].asString.repeat(3) + "</p>"
            } + "</div>"
        }
        else -> null
    }?.let { "<html><body>$it</body></html>" }

    private fun book(query: Map<String, String>) = books.firstOrNull { it["id"].asString == query["id"] }
}
