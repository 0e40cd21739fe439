// Stand-in for the app's server (not to be had here): a small working backend on this machine.
// It answers the paths the app calls from the seed catalogue (stubs/server/seed.json) and what
// users create. Port: system property backend.port (default 18080).
package server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer

import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

class Backend(val port: Int = Integer.getInteger("backend.port", 18080), seedFile: String = "stubs/server/seed.json") {
    private val seed: JsonObject = JsonParser().parse(File(seedFile).readText()).asJsonObject
    private val users: JsonArray = seed.getAsJsonArray("users")
    private val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    val home = HomeApi(seed, users)
    val game = GameApi(seed)
    val novel = NovelApi(seed)
    val topics = TopicApi(seed)
    val classify = ClassifyApi(seed)
    val search = SearchApi(seed)
    val messages = MessageApi(seed, users)
    val collect = CollectApi(seed, users)
    val user = UserApi(seed, users)
    val comic = ComicApi(seed)
    val player = PlayerApi(seed, users) { baseUrl }
    val media = MediaApi()
    val danmu = DanmuApi()

    val baseUrl get() = "http://127.0.0.1:${server.address.port}"

    fun start(): Backend = apply {
        server.createContext("/") { exchange ->
            try {
                handle(exchange)
            } catch (e: Exception) {
                reply(exchange, 500, e.toString())
            }
        }
        server.start()
    }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        media.handle(exchange.requestURI.path)?.let { bytes ->
            return reply(exchange, 200, bytes, if (exchange.requestURI.path.endsWith(".ts")) "video/mp2t" else "application/vnd.apple.mpegurl")
        }
        val query = params(exchange.requestURI.rawQuery)
        val raw = exchange.requestBody.readBytes()
        val body = String(raw)
        val type = exchange.requestHeaders.getFirst("Content-Type")
        val form = if (type?.contains("json") == true) {
            JsonParser().parse(body).asJsonObject.entrySet().associate { it.key to if (it.value.isJsonPrimitive) it.value.asString else it.value.toString() }
        } else if (type?.contains("multipart") == true) emptyMap() else params(body)
        when (exchange.requestURI.path) {
            "/hosts" -> reply(exchange, 200, encrypt(Gson().toJson(listOf(baseUrl))))
            "/shark/api.php" -> when (query["action"]) {
                "configs" -> reply(exchange, 200, configs(form).toString())
                "gylist" -> reply(exchange, 200, home.gylist(form).toString())
                "message" -> reply(exchange, 200, messages.message(form).toString())
                "cxmessage" -> reply(exchange, 200, messages.cxmessage(form).toString())
                else -> user.handle(query["action"], query, form, raw, type)?.let { reply(exchange, 200, it.toString()) }
                    ?: reply(exchange, 404, "unknown action ${query["action"]}")
            }
            else -> comic.picture(exchange.requestURI.path)?.let { reply(exchange, 200, it, "image/png") } ?: (home.handle(exchange.requestURI.path, query) ?: topics.handle(exchange.requestURI.path, query)
                ?: classify.handle(exchange.requestURI.path, query + form)
                ?: search.handle(exchange.requestURI.path, query)
                ?: game.handle(exchange.requestURI.path, query)
                ?: novel.handle(exchange.requestURI.path, query)
                ?: comic.handle(exchange.requestURI.path, query)
                ?: player.handle(exchange.requestURI.path, exchange.requestMethod, query + form)
                ?: danmu.handle(exchange.requestURI.path, exchange.requestMethod, query + form)
                ?: collect.handle(exchange.requestURI.path, query + form))?.let { reply(exchange, 200, it.toString()) }
                ?: reply(exchange, 404, "no such path ${exchange.requestURI.path}")
        }
    }

    /** The app's settings; persion is the caller's account when its name and token match. */
    private fun configs(form: Map<String, String>): JsonObject {
        val user = users.map { it.asJsonObject }.firstOrNull {
            it["account"].asString == form["username"] && it["token"].asString == form["token"]
        }
        val persion = JsonObject().apply {
            addProperty("vip", user?.get("vip")?.asString ?: "")
            addProperty("invNumber", user?.get("invNumber")?.asString ?: "")
            addProperty("load", user != null)
        }
        return JsonObject().apply {
            add("persion", persion)
            // Addresses in the settings name this server as {host}.
            for (key in listOf("config", "adconfig", "tongzhi", "playerinfos")) add(key, JsonParser().parse(seed[key].toString().replace("{host}", baseUrl)))
        }
    }

    private fun params(text: String?): Map<String, String> = text.orEmpty().split("&").filter { "=" in it }.associate {
        val (k, v) = it.split("=", limit = 2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }

    private fun encrypt(text: String): String {
        val cipher = Cipher.getInstance("AES/ECB/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(net.NetManager.aesKey.toByteArray(), "AES"))
        return Base64.getEncoder().encodeToString(cipher.doFinal(text.toByteArray()))
    }

    private fun reply(exchange: HttpExchange, code: Int, text: String) = reply(exchange, code, text.toByteArray(), when {
        text.startsWith("{") || text.startsWith("[") -> "application/json; charset=utf-8"
        text.startsWith("<") -> "text/html; charset=utf-8"
        else -> "text/plain; charset=utf-8"
    })

    private fun reply(exchange: HttpExchange, code: Int, bytes: ByteArray, type: String) {
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(code, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}

fun main() {
    val backend = Backend().start()
    println("Backend stand-in on ${backend.baseUrl}")
}
