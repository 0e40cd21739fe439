package com.lanrorex.lvd.ui.player

import androidx.appcompat.app.AppCompatActivity

/** The video player; the player area fills it. */
class PlayerActivity : AppCompatActivity() {
    val vodId by lazy { intent.getIntExtra("vodId", 0) }
}
