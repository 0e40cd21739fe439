// Part of the backend stand-in (see Backend.kt): the comic sites that the seed's comic rules name.
// Site 1 hides a chapter's picture list in base64, site 2 in a script that reverses it, site 3
// answers it as JSON; a chapter of no pictures has no list. Pictures are small PNGs made here.
package server

import com.google.gson.JsonObject

import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.util.Base64

import javax.imageio.ImageIO

class ComicApi(private val seed: JsonObject) {
    private val comics get() = seed.getAsJsonArray("comics").map { it.asJsonObject }

    fun handle(path: String, query: Map<String, String>): String? {
        val site = query["site"]
        val comic = comics.firstOrNull { it["id"].asString == query["id"] && it["site"].asString == site }
        return when (path) {
            "/comic/search" -> query["wd"].orEmpty().let { wd ->
                comics.filter { it["site"].asString == site && wd.isNotEmpty() && it["name"].asString.contains(wd) }.joinToString("", "<ul class=\"comics\">", "</ul>") {
                    "<li><a href=\"/comic/book?site=$site&amp;id=${it["id"].asInt}\"><img src=\"\"/><b>${it["name"].asString}</b></a><i>${it["intro"].asString}</i></li>"
                }
            }
            "/comic/book" -> comic?.let {
                pages(it).indices.joinToString("", "<ul class=\"chapters\">", "</ul>") { ch ->
                    "<li><a href=\"/comic/chapter?site=$site&amp;id=${it["id"].asInt}&amp;ch=${ch + 1}\">第${ch + 1}话</a></li>"
                }
            }
            "/comic/chapter" -> comic?.let {
                val ch = query["ch"]?.toIntOrNull() ?: 1
                val pics = (1..(pages(it).getOrNull(ch - 1) ?: 0)).joinToString(" ") { n -> "comic/pic/${it["id"].asInt}-$ch-$n.png" }
                when {
                    site == "3" -> return JsonObject().apply { add("data", JsonObject().apply { addProperty("content", pics) }) }.toString()
                    pics.isEmpty() -> "<p>本话暂无内容</p>"
                    site == "1" -> "<script>var pages = '${Base64.getEncoder().encodeToString(pics.toByteArray())}';</script>"
                    else -> "<script>var pages = (function(p){return p.split('').reverse().join('')})('${pics.reversed()}');</script>"
                }
            }
            else -> return null
        }?.let { "<html><body>$it</body></html>" }
    }

    private fun pages(comic: JsonObject) = comic.getAsJsonArray("pages").map { it.asInt }

    /** A picture of [path] (comic/pic/ID-CHAPTER-N.png): its colour tells the picture. */
    fun picture(path: String): ByteArray? {
        val n = Regex("/comic/pic/(\\d+)-(\\d+)-(\\d+)\\.png").matchEntire(path)?.groupValues ?: return null
        val image = BufferedImage(60, 80, BufferedImage.TYPE_INT_RGB)
        image.createGraphics().apply {
            color = Color.getHSBColor(n[1].toInt() * 0.15f + n[3].toInt() * 0.3f, 0.5f, 0.9f)
            fillRect(0, 0, 60, 80)
        }
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }
}
