package com.lanrorex.lvd.ui.mine.download

import androidx.lifecycle.ViewModel

/** The episodes picked for download. */
class DownViewModel : ViewModel()
