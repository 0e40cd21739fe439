package com.lanrorex.lvd.ui.novel

import androidx.appcompat.app.AppCompatActivity

/** The novel shelf; the novel area fills it. */
class NovelActivity : AppCompatActivity()
