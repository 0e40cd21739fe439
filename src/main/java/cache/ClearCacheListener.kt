package cache

import androidx.lifecycle.lifecycleScope

import com.lanrorex.lvd.ui.mine.clearAppCache
import com.lanrorex.lvd.ui.mine.MineFragment
import com.lxj.xpopup.interfaces.OnConfirmListener

import kotlinx.coroutines.launch

/** Clears the cache once the confirm dialog is confirmed. */
class ClearCacheListener(private val fragment: MineFragment) : OnConfirmListener {
    override fun onConfirm() {
        fragment.lifecycleScope.launch { fragment.clearAppCache() }
    }
}
