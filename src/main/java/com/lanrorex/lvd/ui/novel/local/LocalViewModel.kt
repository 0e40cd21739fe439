/*
 * Holds the two file lists on the local-book screen as LiveData and turns checked files into shelf
 * records. One list comes from a media-store query (scanLocalBean). The other comes from browsing
 * a directory (sysLocalBean). Most methods either build a new LocalBean or change the flags of the
 * current value's entries in place, then post it again so observers redraw. freshFilePath depends
 * on mFile, which getFileList sets, so it lists the last opened directory again.
 */
package com.lanrorex.lvd.ui.novel.local

import android.app.Application
import android.provider.MediaStore
import android.util.Log
import androidx.lifecycle.MutableLiveData
import com.welvivio.core.base.LBaseViewModel
import core.AppContext
import com.lanrorex.lvd.bean.SearchRuleData
import com.lanrorex.lvd.bean.novel.FileTxtBean
import com.lanrorex.lvd.bean.novel.LocalBean
import coroutine.onSuccess
import scanner.FileScanner
import store.SearchHistoryStore
import util.strToMd5By16
import java.io.File

class LocalViewModel(application: Application) : LBaseViewModel(application) {
    /**
     * Filled by getTextList. addShelf with type 0 sets it directly.
     */
    val scanLocalBean: MutableLiveData<LocalBean> by lazy {
        MutableLiveData()
    }
    /**
     * Filled by the directory listing and the system-tab check methods. addShelf with type 1 sets
     * it directly.
     */
    val sysLocalBean: MutableLiveData<LocalBean> by lazy {
        MutableLiveData()
    }
    val localBack: MutableLiveData<Int> by lazy {
        MutableLiveData()
    }
    /** The directory the system tab shows, which freshFilePath lists again. */
    var mFile: File? = null
    var pressBack: Boolean = false


    /**
     * Changes the entry inside the current scan value and posts that same object again. A position
     * outside the list throws on the index. With no scan value yet, null is posted.
     */
    fun setFileCheck(position: Int, fileCheck: Boolean) {
        execute {
            val localBean = scanLocalBean.value
            if (localBean != null) {
                localBean.list[position].fileCheck = fileCheck
            }
            localBean
        }.onSuccess {
            scanLocalBean.postValue(it)
        }
    }

    /**
     * Sets the flag on the caller's own bean and wraps that same list in a new LocalBean, so the
     * caller sees the change as well.
     */
    fun setSysFileCheck(fileList: List<FileTxtBean>, position: Int, fileCheck: Boolean) {
        execute {
            val localBean = LocalBean()
            fileList[position].fileCheck = fileCheck
            localBean.list = fileList
            localBean
        }.onSuccess {
            sysLocalBean.postValue(it)
        }
    }

    fun freshFilePath() {
        execute {
            // If getFileList was never called, mFile is still null and that null goes straight to
            // FileScanner.getFileList.
            FileScanner.getFileList(mFile, false)
        }.onSuccess {
            sysLocalBean.postValue(it)
        }
    }

    fun getFileList(file: File, allFile: Boolean = false) {
        // Stored before the scan starts, so freshFilePath can repeat the same listing later.
        mFile = file
        execute {
            FileScanner.getFileList(file, allFile)
        }.onSuccess {
            sysLocalBean.postValue(it)
        }
    }

    fun getTextList() {
        execute {
            val localBean = LocalBean()
            val cursor = AppContext.getContext().contentResolver.query(
                FileScanner.uri,
                FileScanner.projection,
                FileScanner.selection,
                arrayOf(FileScanner.selectionArg),
                FileScanner.sortOrder
            )
            val fileList = ArrayList<FileTxtBean>()
            Log.e("fileList", fileList.size.toString())
            // A null cursor produces an empty list instead of an error.
            if (cursor == null) {
                localBean.list = fileList
            } else {
                // Moves to just before the first row so the loop's first moveToNext reads row 0.
                cursor.moveToPosition(-1)
                try {
                    while (cursor.moveToNext()) {
                        val path: String =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA))
                        if (path.isEmpty()) {
                            continue
                        }
                        val file = File(path)
                        //只保留不小于5KB的文件
                        if (!file.isDirectory && file.isFile && file.length() >= 5120L) {
                            val fileTxtBean = FileTxtBean()
                            fileTxtBean.mFile = file
                            fileTxtBean.type = 2
                            fileList.add(fileTxtBean)
                        }
                    }
                } finally {
                    // Runs even when getColumnIndexOrThrow throws, so the cursor is always
                    // released.
                    cursor.close()
                }
                localBean.list = fileList
            }
            localBean
        }.onSuccess {
            scanLocalBean.postValue(it)
        }
    }

    /**
     * Runs directly, without execute. A type other than 0 or 1 still saves the files but updates
     * neither LiveData.
     */
    fun addShelf(localBean: LocalBean, type: Int) {
        //添加书架
        val fileList = ArrayList<File>()
        for (fileTxtBean in localBean.list) {
            if (fileTxtBean.fileCheck) {
                fileTxtBean.local = true
                val file = fileTxtBean.mFile
                if (file != null) {
                    fileList.add(file)
                }
            }
        }
        addLocalShelf(fileList)
        when (type) {
            0 -> {
                scanLocalBean.value = localBean
            }
            1 -> {
                sysLocalBean.value = localBean
            }
        }
    }

    //添加本地书架
    private fun addLocalShelf(fileList: List<File>) {
        for (file in fileList) {
            // Files deleted since they were listed are skipped without notice.
            if (file.exists()) {
                val searchRuleData = SearchRuleData()
                searchRuleData.sourceName = "本地"
                // The id is a hash of the absolute path, so the same file always gets the same
                // bookId.
                searchRuleData.bookId = strToMd5By16(file.absolutePath)
                // Removes every ".txt" in the name, not only the ending. For example, "a.txt.txt"
                // becomes "a".
                searchRuleData.title = file.name.replace(".txt", "")
                searchRuleData.author = ""
                searchRuleData.intro = "精彩内容等你来读"
                searchRuleData.detailsUrl = file.absolutePath
                searchRuleData.sourceName = "本地"
                searchRuleData.local = true

                //设置入架时间
                searchRuleData.time = System.currentTimeMillis()
                SearchHistoryStore.addBook(searchRuleData)
            }
        }
    }

    /**
     * With a null list, a LocalBean is posted whose list is never set here.
     */
    fun sysReset(fileBeans: List<FileTxtBean>?) {
        execute {
            val localBean = LocalBean()
            if (fileBeans != null) {
                for (fileTxtBean in fileBeans) {
                    fileTxtBean.fileCheck = false
                }
                localBean.list = fileBeans
            }
            localBean
        }.onSuccess {
            sysLocalBean.postValue(it)
        }
    }

    fun selCtrl(isSel: Boolean) {
        execute {
            val localBean = scanLocalBean.value
            if (localBean != null) {
                for (fileTxtBean in localBean.list) {
                    fileTxtBean.fileCheck = isSel
                }
            }
            // When no scan result exists yet, nothing is posted.
            localBean
        }.onSuccess {
            if (it != null) {
                scanLocalBean.postValue(it)
            }
        }
    }

    /**
     * Same as selCtrl, but applied to the system-tab list.
     */
    fun selSysCtrl(isSel: Boolean) {
        execute {
            val localBean = sysLocalBean.value
            if (localBean != null) {
                for (fileTxtBean in localBean.list) {
                    fileTxtBean.fileCheck = isSel
                }
            }
            localBean
        }.onSuccess {
            if (it != null) {
                sysLocalBean.postValue(it)
            }
        }
    }

    /**
     * postValue delivers later, so if several results are posted quickly, observers may only see
     * the last one.
     */
    fun setBackPress(result: Int) {
        localBack.postValue(result)
    }
}
