package scope

import com.drake.brv.PageRefreshLayout
import com.drake.net.scope.AndroidScope
import com.drake.net.utils.scope
import com.drake.statelayout.StateLayout
import com.lanrorex.lvd.ui.classify.ClassifyTypeLoader
import com.lanrorex.lvd.ui.classify.ContentLoader

/** Runs a classify loader in the scope of the view that shows its result. */
object CoroutineLauncher {
    fun launchLoad(state: StateLayout, loader: ClassifyTypeLoader): AndroidScope = state.scope { loader.load(this) }

    fun launchWith(page: PageRefreshLayout, loader: ContentLoader): AndroidScope = page.scope { loader.load(this) }
}
