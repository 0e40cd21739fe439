package com.lanrorex.lvd.ui.novel

import androidx.appcompat.app.AppCompatActivity

/** Novel search; the novel area fills it. */
class SearchNovelActivity : AppCompatActivity() {
    val mQuery by lazy { intent.getStringExtra("mQuery").orEmpty() }
}
