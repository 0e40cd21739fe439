/*
 * Picks an item layout from a model's type field, ignoring position.
 */
package com.lanrorex.lvd.ui.home

import com.rnvgnqca.chj.R

class LayoutTypeSelector : (com.lanrorex.lvd.bean.NGBean.Content.Model, Int) -> Int {
    override fun invoke(model: com.lanrorex.lvd.bean.NGBean.Content.Model, position: Int): Int {
        // Only type 4 gets the landscape layout; types 1, 2, 3 and any other value use the grid
        // item.
        return when (model.type) {
            2 -> R.layout.ng_grid_item
            3 -> R.layout.ng_grid_item
            1 -> R.layout.ng_grid_item
            4 -> R.layout.ng_land_item
            else -> R.layout.ng_grid_item
        }
    }
    companion object {
        val instance = LayoutTypeSelector()
    }
}
