/*
 * Holds app-wide flags, the user, the server config, the notice and the type list as properties
 * persisted through the stored delegate, each with the default shown.
 */
package appdata

import com.lanrorex.lvd.bean.ConfigBean
import com.lanrorex.lvd.bean.Type
import com.lanrorex.lvd.bean.UserInfo

import storage.stored
import storage.storedList

object AppData {
    var showPrivacy: Boolean by stored(true)
    var userInfo: UserInfo by stored(UserInfo())
    var config: ConfigBean.Config by stored(ConfigBean.Config())
    var sponsor: String by stored("")
    var hulue: String by stored("")
    var cacheTime: Int by stored(0)
    var tongzhi: ConfigBean.Tongzhi by stored(ConfigBean.Tongzhi())
    /** When the watch records were last sent to the server. */
    var lastUpdateTime: Long by stored(0L)
    var typeList: List<Type> by stored(listOf())
    /**
     * Created on first use from the stored list under its fixed key, instead of through a
     * delegated property.
     */
    val playerInfos: MutableList<ConfigBean.PlayerInfo> by lazy { storedList<ConfigBean.PlayerInfo>("AppData.playerInfos") }
}
