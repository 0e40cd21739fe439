package settings

import storage.stored

/** The two switches of the settings screen. */
object AppSettings {
    var checkBox1Enabled: Boolean by stored(true)
    var checkBox2Enabled: Boolean by stored(false)
}
