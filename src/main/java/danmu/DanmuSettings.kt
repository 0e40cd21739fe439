package danmu

import com.tencent.mmkv.MMKV
import storage.stored

/** The danmaku settings, in a store of their own; sizes, speed, alpha and stroke are 0..100. */
object DanmuSettings {
    val kv: MMKV by lazy { MMKV.mmkvWithID("danmu") }
    var danmuSize: Int by stored(50) { kv }
    var danmuSpeed: Int by stored(50) { kv }
    var danmuAlpha: Int by stored(100) { kv }
    var danmuStroke: Int by stored(30) { kv }
    var danmuLine: Int by stored(4) { kv }
    var maxDanmuNum: Int by stored(0) { kv }
    var mobileDanmu: Boolean by stored(true) { kv }
    var topDanmu: Boolean by stored(true) { kv }
    var bottomDanmu: Boolean by stored(true) { kv }

    /** The style of the danmaku sent: colour and type (1 scrolling, 4 bottom, 5 top). */
    var color: String by stored("#FFFFFF") { kv }
    var type: Int by stored(1) { kv }
    var keywords: List<String> by stored(emptyList()) { kv }
}
