/*
 * Configures the collect grid's item decoration: divider width 15, includeVisible turned on and
 * grid orientation; CollectActivity passes it to divider().
 */
package com.lanrorex.lvd.ui.mine.collect

import com.drake.brv.DefaultDecoration
import com.drake.brv.annotaion.DividerOrientation

object DividerConfig : (DefaultDecoration) -> Unit {

    override fun invoke(init: DefaultDecoration) {
        init.apply {
            setDivider(15, true)
            includeVisible = true
            orientation = DividerOrientation.GRID
        }
    }

}
