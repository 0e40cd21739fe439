package store

import com.lanrorex.lvd.bean.ComicBean
import com.lanrorex.lvd.bean.DBDownLoadBean
import com.lanrorex.lvd.bean.DBDownLoadBean_
import com.lanrorex.lvd.bean.DBSource
import com.lanrorex.lvd.bean.DBSource_
import com.lanrorex.lvd.bean.MyObjectBox
import com.lanrorex.lvd.bean.SearchHistoryBean
import com.lanrorex.lvd.bean.SearchHistoryBean_
import com.lanrorex.lvd.bean.SearchRuleData
import com.lanrorex.lvd.bean.VideoRecordBean

import core.AppContext

import io.objectbox.Box
import io.objectbox.BoxStore

import storage.storedList

/** The app's local records. */
object SearchHistoryStore {
    /** The watched videos, newest first. */
    val videoRecords: MutableList<VideoRecordBean> get() = storedList("SearchHistoryStore.videoRecords")

    /** The books on the novel shelf, last read or added first. */
    val books: MutableList<SearchRuleData> get() = storedList("SearchHistoryStore.books")

    /** Puts [book] on top of the shelf, in place of the entry with its bookId. */
    fun addBook(book: SearchRuleData) {
        books.apply { removeAll { it.bookId == book.bookId }; add(0, book) }
    }

    fun queryVideoRecords(): List<VideoRecordBean> = videoRecords.sortedByDescending { it.time }

    /** The comics read, the last read first. */
    val comicRecords: MutableList<ComicBean> get() = storedList("SearchHistoryStore.comicRecords")

    fun addComicRecord(comic: ComicBean) = comicRecords.run {
        removeAll { it.link == comic.link }
        add(0, comic.copy(time = System.currentTimeMillis()))
    }

    /** The ObjectBox store in the app's files dir, opened on first use; null where its native library can't load. */
    val boxStore: BoxStore? by lazy {
        try {
            MyObjectBox.builder().baseDirectory(AppContext.getContext().filesDir).build()
        } catch (e: LinkageError) {
            null
        }
    }

    @JvmStatic
    fun getBox(): Box<SearchHistoryBean> = boxStore!!.boxFor(SearchHistoryBean::class.java)

    /** The words of the video search (tag 0), newest first. */
    @JvmStatic
    fun getHistoryList(): List<SearchHistoryBean> = if (boxStore == null) emptyList() else
        getBox().query().equal(SearchHistoryBean_.tag, 0).orderDesc(SearchHistoryBean_.createTime).build().find()

    @JvmStatic
    fun downloadBox(): Box<DBDownLoadBean> = boxStore!!.boxFor(DBDownLoadBean::class.java)

    /** The downloads, newest first. */
    @JvmStatic
    fun downloadList(): List<DBDownLoadBean> = if (boxStore == null) emptyList() else
        downloadBox().query().orderDesc(DBDownLoadBean_.createTime).build().find()

    fun sourceList(downloadId: Long): List<DBSource> = if (boxStore == null) emptyList() else
        boxStore!!.boxFor(DBSource::class.java).query().equal(DBSource_.downloadId, downloadId).build().find()
}
