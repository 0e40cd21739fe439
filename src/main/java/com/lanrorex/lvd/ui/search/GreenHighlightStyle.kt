package com.lanrorex.lvd.ui.search

import com.app.main.R
import match.TextMatch
import spans.TextColorSpan
import utils.colorById

val greenStyle: (TextMatch) -> TextColorSpan = {
    TextColorSpan(colorById(R.color.them_green))
}
