/*
 * Holds the current search query as LiveData that is created only when first used.
 */
package com.lanrorex.lvd.ui.search

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welvivio.core.base.LBaseViewModel

class SearchDataViewModel(application: Application) : LBaseViewModel(application) {
    val searchName by lazy {
        MutableLiveData<String>()
    }
}
