/*
 * One callback per danmaku setting, each taking no arguments, for applying that setting when it
 * changes.
 */
package player

interface DanmuController {
    fun onMobileDanmuChanged()
    fun onTopDanmuChanged()
    fun onBottomDanmuChanged()
    fun onMaxDanmuNumChanged()
    fun onDanmuSizeChanged()
    fun onDanmuSpeedChanged()
    fun onDanmuAlphaChanged()
    fun onDanmuStrokeChanged()
    fun onDanmuLineChanged()
    fun onKeywordsChanged()
}
