package com.lanrorex.lvd.ui.mine.download

import androidx.appcompat.app.AppCompatActivity

/** Until the mine area brings DownActivity.kt: the screen the home download button opens. */
class DownActivity : AppCompatActivity()
