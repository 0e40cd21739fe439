/*
 * Player options persisted through stored under "PlayerSettings.<field>" keys and reached only
 * through getter and setter pairs. Each set writes JSON to MMKV at once and each get decodes it
 * again, so values survive a restart.
 */
package settings

import storage.stored

/** The player settings; skips are kept in milliseconds, the sleep timer in minutes (0/1/2/30/60/90). */
object PlayerSettings {
    /**
     * Hardware decoding and the proxy default to on; scale, both skips and the timer default to 0.
     */
    private var hard: Boolean by stored(true)
    private var proxy: Boolean by stored(true)
    private var scale: Int by stored(0)
    private var opening: Int by stored(0)
    private var ending: Int by stored(0)
    private var timedOff: Long by stored(0L)

    fun getHardDecode() = hard

    fun setHardDecode(value: Boolean) {
        hard = value
    }

    fun getProxyEnabled() = proxy

    fun setProxyEnabled(value: Boolean) {
        proxy = value
    }

    fun getScreenScaleType() = scale

    fun setScreenScaleType(value: Int) {
        scale = value
    }

    fun getSkipOpeningMillis() = opening

    fun setSkipOpening(ms: Int) {
        opening = ms
    }

    fun getSkipEndingMillis() = ending

    fun setSkipEnding(ms: Int) {
        ending = ms
    }

    fun getTimedOffMinutes() = timedOff

    fun setTimedOffMinutes(minutes: Long) {
        timedOff = minutes
    }
}
