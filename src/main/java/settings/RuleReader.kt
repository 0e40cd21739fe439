package settings

import com.drake.net.NetConfig
import com.google.gson.Gson
import com.lanrorex.lvd.bean.RuleData

/** Reads the rules from the stored config; "{host}" in them stands for the server the app talks to. */
object RuleReader {
    fun read(): RuleData = parse(AppConfigStore.rulecontent)

    fun parse(content: String): RuleData =
        runCatching { Gson().fromJson(content.replace("{host}", NetConfig.host.trimEnd('/')), RuleData::class.java) }
            .getOrNull() ?: RuleData()
}
