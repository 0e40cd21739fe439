/*
 * Sets the decoration for the cast popup's list: a divider set with 10 and true, grid orientation,
 * and includeVisible turned on.
 */
package com.welvivio.video.ui.weight

import com.drake.brv.DefaultDecoration
import com.drake.brv.annotaion.DividerOrientation

internal object DividerConfigurer : (DefaultDecoration) -> Unit {
    override fun invoke(decoration: DefaultDecoration) {
        decoration.setDivider(10, true)
        decoration.orientation = DividerOrientation.GRID
        decoration.includeVisible = true
    }
}
