package com.lanrorex.lvd.ui.search

import androidx.appcompat.app.AppCompatActivity

/** Until the search area brings SearchActivity.kt: the screen the home search button opens. */
class SearchActivity : AppCompatActivity()
