package com.lanrorex.lvd.ui.comic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.lanrorex.lvd.bean.SearchRuleChapterData

class SearchRuleViewModel : ViewModel() {
    /** The chapter with its pictures, or null when none were found. */
    val contentComicData = MutableLiveData<SearchRuleChapterData?>()
}
