package com.lanrorex.lvd.ui.comic

import androidx.appcompat.app.AppCompatActivity

/** The comic shelf; the comic area fills it. */
class ComicRecordActivity : AppCompatActivity()
