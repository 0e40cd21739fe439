/*
 * Chooses a model's row layout: type 4 gets the land item, all others the grid item.
 */
package com.lanrorex.lvd.ui.home

import com.lanrorex.lvd.R
import com.lanrorex.lvd.bean.NGBean

object NGItemLayoutSelector : (NGBean.Content.Model, Int) -> Int {
    override fun invoke(model: NGBean.Content.Model, position: Int) = when (model.type) {
        4 -> R.layout.ng_land_item
        else -> R.layout.ng_grid_item
    }
}
