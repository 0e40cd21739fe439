package com.lanrorex.lvd.ui.mine.record

import androidx.appcompat.app.AppCompatActivity

/** The watch records; the mine area fills it. */
class VideoRecordActivity : AppCompatActivity()
