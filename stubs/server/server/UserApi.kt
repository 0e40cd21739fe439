// Part of the backend stand-in (see Backend.kt): the user system — register, login with a token,
// profile changes, the avatar upload and card redeem — on the shared users.
package server

import com.google.gson.JsonArray
import com.google.gson.JsonObject

import java.util.UUID

class UserApi(private val seed: JsonObject, private val users: JsonArray) {
    /** The uploaded avatars by their path. */
    val files = mutableMapOf<String, ByteArray>()
    private val used = mutableSetOf<String>()

    fun handle(action: String?, query: Map<String, String>, form: Map<String, String>, raw: ByteArray, type: String?): JsonObject? = when (action) {
        "register" -> register(form)
        "login" -> login(form)
        "changeUser" -> changeUser(form)
        "alterpic" -> alterpic(query["token"], raw, type.orEmpty())
        "card" -> card(form)
        else -> null
    }

    private fun find(account: String?, token: String?) = users.map { it.asJsonObject }.firstOrNull {
        it["account"].asString == account && it["token"].asString == token
    }

    private fun msg(code: Int, msg: String) = JsonObject().apply { addProperty("code", code); addProperty("msg", msg) }

    private fun register(form: Map<String, String>): JsonObject {
        val account = form["username"].orEmpty()
        val password = form["password"].orEmpty()
        if (account.isEmpty() || password.isEmpty()) return msg(400, "账号和密码不能为空")
        if (users.any { it.asJsonObject["account"].asString == account }) return msg(400, "账号已存在")
        users.map { it.asJsonObject }.firstOrNull { it["personCode"]?.asString == form["inv"] }?.let {
            it.addProperty("invNumber", ((it["invNumber"].asString.toIntOrNull() ?: 0) + 1).toString())
        }
        users.add(JsonObject().apply {
            addProperty("uid", (users.size() + 1).toString())
            addProperty("account", account)
            addProperty("password", password)
            addProperty("nickName", account)
            addProperty("token", "")
            addProperty("vip", "0")
            addProperty("invNumber", "0")
            addProperty("personCode", "")
        })
        return msg(200, "注册成功")
    }

    private fun login(form: Map<String, String>): JsonObject {
        val user = users.map { it.asJsonObject }.firstOrNull { it["account"].asString == form["username"] }
            ?: return msg(400, "账号不存在")
        if (user["password"].asString != form["password"]) return msg(400, "密码错误")
        if (user["token"].asString.isEmpty()) user.addProperty("token", UUID.randomUUID().toString())
        return msg(200, "登录成功").apply {
            for (key in listOf("uid", "nickName", "img", "token", "vip", "personCode", "invNumber")) addProperty(key, user[key]?.asString ?: "")
            addProperty("userName", user["account"].asString)
        }
    }

    /** type 1 is the nickname, type 2 the invite code. */
    private fun changeUser(form: Map<String, String>): JsonObject {
        val user = users.map { it.asJsonObject }.firstOrNull { it["uid"]?.asString == form["uid"] } ?: return msg(400, "用户不存在")
        val data = form["data"].orEmpty()
        when (form["type"]) {
            "1" -> user.addProperty("nickName", data)
            "2" -> user.addProperty("personCode", data)
            else -> return msg(400, "类型错误")
        }
        return msg(200, "修改成功")
    }

    /** The multipart field uploadedfile; 51,200 bytes or more is refused. */
    private fun alterpic(token: String?, raw: ByteArray, type: String): JsonObject {
        val user = users.map { it.asJsonObject }.firstOrNull { it["token"].asString == token && token.orEmpty().isNotEmpty() }
            ?: return msg(400, "请先登录")
        val boundary = "--" + type.substringAfter("boundary=", "").trim('"')
        val text = String(raw, Charsets.ISO_8859_1)
        val part = text.split(boundary).firstOrNull { "name=\"uploadedfile\"" in it } ?: return msg(400, "没有文件")
        val bytes = part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1)
        if (bytes.size >= 1024 * 50) return msg(400, "图片太大了")
        val path = "/upload/" + user["account"].asString + "-" + files.size + ".jpg"
        files[path] = bytes
        user.addProperty("img", path)
        return msg(200, "上传成功").apply { addProperty("pic", path) }
    }

    /** A seed card adds its days to the account's vip once. */
    private fun card(form: Map<String, String>): JsonObject {
        val user = find(form["username"], form["token"]) ?: return msg(400, "请先登录")
        val card = seed.getAsJsonArray("cards").map { it.asJsonObject }.firstOrNull { it["code"].asString == form["code"] }
        if (card == null || !used.add(card["code"].asString)) return msg(400, "卡密无效")
        val now = System.currentTimeMillis() / 1000
        val from = maxOf(now, user["vip"].asString.toLongOrNull() ?: 0L)
        user.addProperty("vip", (from + card["days"].asLong * 86400).toString())
        return msg(200, "兑换成功").apply { addProperty("vip", user["vip"].asString) }
    }
}
