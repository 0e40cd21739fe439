/*
 * Click callback that starts the fragment's reward video with download tag 1.
 */
package com.lanrorex.lvd.ui.player.fragment

class RewardVideoClick(private val fragment: PlayerFragment) : () -> Unit {

    override fun invoke() {
        fragment.loadRewardVideo(1)
    }
}
