package settings

object DanmuStore {
    /** The preset danmaku texts of this run, filled from AppConfigStore.dmTxt at start-up. */
    val danmuTexts: MutableList<String> = mutableListOf()
}
