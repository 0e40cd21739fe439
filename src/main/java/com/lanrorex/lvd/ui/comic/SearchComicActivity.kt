package com.lanrorex.lvd.ui.comic

import androidx.appcompat.app.AppCompatActivity

/** Comic search; the comic area fills it. */
class SearchComicActivity : AppCompatActivity() {
    val mQuery by lazy { intent.getStringExtra("mQuery").orEmpty() }
}
