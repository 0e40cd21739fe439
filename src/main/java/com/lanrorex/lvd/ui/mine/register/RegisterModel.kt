/*
 * Holds a lazily created LiveData for a UserBean and a lazily fetched reference to
 * SearchHistoryStore's video records; this class itself neither reads nor writes either of them.
 */
package com.lanrorex.lvd.ui.mine.register

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.welvivio.core.base.LBaseViewModel
import com.lanrorex.lvd.bean.UserBean
import com.lanrorex.lvd.bean.VideoRecordBean
import store.SearchHistoryStore

class RegisterModel(application: Application) : LBaseViewModel(application) {
    private val recordList: MutableList<VideoRecordBean> by lazy {
        SearchHistoryStore.videoRecords
    }

    val userBean: MutableLiveData<UserBean> by lazy {
        MutableLiveData()
    }

}
