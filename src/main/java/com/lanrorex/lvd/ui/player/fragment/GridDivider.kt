/*
 * Sets up a grid divider decoration with setDivider(5, true) and includeVisible enabled.
 */
package com.lanrorex.lvd.ui.player.fragment

import com.drake.brv.DefaultDecoration
import com.drake.brv.annotaion.DividerOrientation

internal val GridDivider: DefaultDecoration.() -> Unit = {
    setDivider(5, true)
    includeVisible = true
    orientation = DividerOrientation.GRID
}
