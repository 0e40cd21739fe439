/*
 * Sets the home grid's shared divider decoration to GRID orientation, with includeVisible turned
 * on.
 */
package com.lanrorex.lvd.ui.home

import com.drake.brv.DefaultDecoration
import com.drake.brv.annotaion.DividerOrientation

class DividerDecorationConfigurer : (DefaultDecoration) -> Unit {
    override fun invoke(it: DefaultDecoration) {
        it.includeVisible = true
        it.orientation = DividerOrientation.GRID
    }

    companion object {
        val instance = DividerDecorationConfigurer()
    }
}
