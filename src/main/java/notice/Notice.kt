package notice

import appdata.AppData

object Notice {
    /** The notice the server's config gives, or empty when it is switched off. */
    fun text(): String = AppData.tongzhi.let { if (it.homeShow) it.homeContent else "" }
}
