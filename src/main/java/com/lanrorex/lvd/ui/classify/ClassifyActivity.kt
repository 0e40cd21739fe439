package com.lanrorex.lvd.ui.classify

import androidx.appcompat.app.AppCompatActivity

/** The classify screen of a type; the search area fills it. */
class ClassifyActivity : AppCompatActivity() {
    val typeId by lazy { intent.getIntExtra("typeId", 0) }
    val name by lazy { intent.getStringExtra("name").orEmpty() }
}
