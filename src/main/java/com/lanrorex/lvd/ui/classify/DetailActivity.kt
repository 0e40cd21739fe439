package com.lanrorex.lvd.ui.classify

import androidx.appcompat.app.AppCompatActivity

/** The details of a video from the more list; the player area fills it. */
class DetailActivity : AppCompatActivity() {
    val id by lazy { intent.getIntExtra("id", 0) }
    val pic by lazy { intent.getStringExtra("pic").orEmpty() }
}
