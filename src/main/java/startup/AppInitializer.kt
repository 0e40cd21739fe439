package startup

import android.app.Application

import com.drake.net.NetConfig

import net.DefaultClientSetup

/** What runs once the user has agreed to the privacy policy. */
object AppInitializer {
    fun init(app: Application) {
        NetConfig.initialize(context = app, config = DefaultClientSetup)
    }
}
