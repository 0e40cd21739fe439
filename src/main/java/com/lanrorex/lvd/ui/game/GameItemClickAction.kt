/*
 * Opens GameWebActivity for the tapped game, passing its link and name as the "link" and "name"
 * extras.
 */
package com.lanrorex.lvd.ui.game

import com.drake.brv.BindingAdapter
import com.drake.serialize.intent.openActivity
import com.lanrorex.lvd.bean.GameBean

/** A game opens its page in the game web screen. */
class GameItemClickAction(private val adapter: BindingAdapter, private val activity: GameActivity) :
    (BindingAdapter.BindingViewHolder, Int) -> Unit {
    override fun invoke(holder: BindingAdapter.BindingViewHolder, viewId: Int) {
        val game = holder.getModel<GameBean>()
        activity.openActivity<GameWebActivity>("link" to game.link, "name" to game.name)
    }
}
