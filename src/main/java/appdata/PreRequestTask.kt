package appdata

import kotlinx.coroutines.CoroutineScope

import net.NetManager

/** Runs on IO before the start-up requests: makes sure the HTTP cache folder exists. */
class PreRequestTask(private val owner: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        NetManager.cacheDir().mkdirs()
    }
}
