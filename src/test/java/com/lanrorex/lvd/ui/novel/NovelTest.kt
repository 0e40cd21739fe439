/*
 * Tests the novel features end to end under Robolectric with native graphics. It covers the
 * local-file scanner and folder browser, importing a text file to the shelf, reading it in
 * chapters, searching and reading a web novel, and keeping reader settings. Before each test the
 * main screen is launched, rules are stored, and a books folder on external storage gets a
 * three-chapter 山河.txt and a 4-byte small.txt. Reader tests go through laidOut, since paging needs
 * a view size. Screens are chained through started(...), which gives the intent the previous
 * screen launched.
 */
package com.lanrorex.lvd.ui.novel

import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView

import com.drake.brv.utils.models
import com.lanrorex.lvd.bean.novel.FileTxtBean
import com.lanrorex.lvd.bean.novel.LocalBean
import com.lanrorex.lvd.ui.home.HomeTestSupport.launchMain
import com.lanrorex.lvd.ui.home.HomeTestSupport.row
import com.lanrorex.lvd.ui.home.HomeTestSupport.rows
import com.lanrorex.lvd.ui.home.HomeTestSupport.started
import com.lanrorex.lvd.ui.home.HomeTestSupport.storeRules
import com.lanrorex.lvd.ui.home.HomeTestSupport.waitFor
import com.lanrorex.lvd.ui.home.LCatalogActivity
import com.lanrorex.lvd.ui.novel.local.LocalActivity
import com.lanrorex.lvd.ui.novel.local.LocalViewModel
import com.rnvgnqca.chj.R

import device.Storage

import kotlinx.coroutines.job

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

import reader.PageStyle
import reader.PageView
import setting.SettingManager
import store.SearchHistoryStore

import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class NovelTest {

    /**
     * These files are what the smart scan and the system tab's folder browser find.
     */
    private val books = File(Environment.getExternalStorageDirectory(), "books")

    @Before
    fun files() {
        launchMain()
        storeRules()
        books.mkdirs()
        // Each chapter is a heading line "第N章 开篇N" followed by one sentence repeated 1000 times,
        // so the book runs to several pages.
        File(books, "山河.txt").writeText((1..3).joinToString("\n") { "第${it}章 开篇$it\n" + "这是第${it}章的正文。".repeat(1000) })
        // 4 bytes, which the smart-scan test expects to be left out.
        File(books, "small.txt").writeText("tiny")
    }

    /**
     * Names of the files bound to a list, read from FileTxtBean.mFile; throws if a model has no
     * file.
     */
    private fun RecyclerView.names() = models.orEmpty().map { (it as FileTxtBean).mFile!!.name }

    /**
     * Pages are only computed once the PageView has a size, so it is laid out by hand at
     * 1080×1800. The wait ends when pageLoader reports status 2.
     */
    private fun ReadNovelActivity.laidOut() = apply {
        findViewById<PageView>(R.id.page_view).layout(0, 0, 1080, 1800)
        waitFor("a page") { pageLoader?.status == 2 }
    }

    @Test
    fun smartScanKeepsFilesOfFiveKilobytes() {
        // Mounts storage before the scan starts, so the books folder is visible to it.
        Storage.mount()
        val local = Robolectric.buildActivity(LocalActivity::class.java).setup().visible().get()
        val found = local.findViewById<RecyclerView>(R.id.txt_recycler)
        waitFor("the scan") { found.rows() > 0 }
        // small.txt (4 bytes) is dropped while 山河.txt is kept.
        assertEquals(listOf("山河.txt"), found.names())
    }

    /** Select-all before the scan has a result posts nothing. */
    @Test
    fun selectAllBeforeTheScan() {
        val model = LocalViewModel(RuntimeEnvironment.getApplication())
        val posted = mutableListOf<LocalBean?>()
        model.scanLocalBean.observeForever { posted += it }
        model.selCtrl(true)
        // Waits until viewModelScope has no child jobs left, so anything select-all would post has
        // been posted.
        waitFor("select all") { model.viewModelScope.coroutineContext.job.children.none() }
        assertEquals(emptyList<LocalBean?>(), posted)
    }

    /** Back scrolls a folder to where it was, once: checking a file then leaves the list where it is. */
    @Test
    fun backScrollsOnce() {
        // The subfolder and twenty files make the listing long enough to scroll.
        File(books, "子").mkdirs()
        repeat(20) { File(books, "书$it.txt").writeText("书") }
        val local = Robolectric.buildActivity(LocalActivity::class.java).setup().visible().get()
        local.mBinding.localPager.currentItem = 1
        waitFor("the system tab") { local.findViewById<RecyclerView>(R.id.sys_recycler)?.rows() ?: 0 > 0 }
        val files = local.findViewById<RecyclerView>(R.id.sys_recycler)
        row(files, files.names().indexOf("books")).performClick()
        waitFor("the folder") { "子" in files.names() }
        // A 10 px scroll gives a nonzero offset for back to restore. Position 0 then opens a
        // folder expected to be empty.
        files.scrollBy(0, 10)
        files.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        waitFor("子") { files.rows() == 0 }
        local.onBackPressed()
        // Back must return to a listing whose scroll offset is above zero.
        waitFor("back") { files.rows() > 0 && files.computeVerticalScrollOffset() > 0 }
        val offset = files.computeVerticalScrollOffset()
        val shown = local.mBinding.bean
        // Checking a file replaces the bound bean, compared by identity. The offset must not move,
        // so the restore ran only once.
        files.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitFor("checked") { local.mBinding.bean !== shown }
        assertEquals(offset, files.computeVerticalScrollOffset())
    }

    /** From the shelf: browse into a folder and back, check a book, import it; it reads in its chapters. */
    @Test
    fun importFromFoldersAndRead() {
        val shelf = Robolectric.buildActivity(NovelActivity::class.java).setup().get()
        shelf.mBinding.titleBar.rightView.performClick()
        val local = Robolectric.buildActivity(LocalActivity::class.java, started(shelf)).setup().visible().get()
        local.mBinding.localPager.currentItem = 1
        waitFor("the system tab") { local.findViewById<RecyclerView>(R.id.sys_recycler)?.rows() ?: 0 > 0 }
        val files = local.findViewById<RecyclerView>(R.id.sys_recycler)
        row(files, files.names().indexOf("books")).performClick()
        // At this point only the two files from setup are in the folder.
        waitFor("the folder") { files.names().toSet() == setOf("山河.txt", "small.txt") }
        File(books, "新.txt").writeText("新")
        // freshFilePath reloads the shown folder, so a file written after it was listed appears.
        local.localViewModel.freshFilePath()
        waitFor("the folder again") { "新.txt" in files.names() }
        row(files, files.names().indexOf("山河.txt")).performClick()
        // selCount is 1 once 山河.txt is checked.
        waitFor("checked") { local.mBinding.bean?.selCount == 1 }
        local.findViewById<View>(R.id.local_add).performClick()
        // Import adds a shelf book titled with the file name minus .txt.
        waitFor("on the shelf") { SearchHistoryStore.books.any { it.title == "山河" } }
        local.onBackPressed()
        // Back from books returns to the root listing.
        waitFor("back at the root") { "books" in files.names() }

        val books = Robolectric.buildActivity(NovelActivity::class.java).setup().get().findViewById<RecyclerView>(R.id.shelf_recycler)
        row(books, 0).performClick()
        // The shelf's first row starts the reader. Its chapters must come from the three heading
        // lines, and the text must fill more than one page.
        val reader = Robolectric.buildActivity(ReadNovelActivity::class.java, started(books.context as NovelActivity)).setup().visible().get().laidOut()
        assertEquals(listOf("第1章 开篇1", "第2章 开篇2", "第3章 开篇3"), reader.pageLoader!!.chapters.map { it.chapterTitle })
        assertTrue(reader.pageLoader!!.pages!!.size > 1)
    }

    /** A web novel: search, its chapters, a chapter in pages, the next page, the chapter list. */
    @Test
    fun searchCatalogueAndRead() {
        // The query arrives through the mQuery extra, and the backend returns one result for it.
        val search = Robolectric.buildActivity(SearchNovelActivity::class.java, Intent().putExtra("mQuery", "剑来")).setup().get()
        val results = search.findViewById<RecyclerView>(R.id.book_recycler)
        waitFor("results") { results.rows() == 1 }
        row(results, 0).performClick()
        val catalog = Robolectric.buildActivity(LCatalogActivity::class.java, started(search)).setup().get()
        val chapters = catalog.findViewById<RecyclerView>(R.id.chapter_recycler)
        waitFor("chapters") { chapters.rows() == 3 }
        row(chapters, 1).performClick()
        val reader = Robolectric.buildActivity(ReadNovelActivity::class.java, started(catalog)).setup().visible().get().laidOut()
        // The PageView's contentDescription carries the page text. Row 1 opened the second
        // chapter, whose first paragraph must be on the page.
        assertTrue(reader.findViewById<PageView>(R.id.page_view).contentDescription.contains("剑来江南第2章 夜雨的第1段"))
        reader.findViewById<View>(R.id.tv_next).performClick()
        // tv_next moves to page position 1 within the same chapter.
        assertEquals(1, reader.pageLoader!!.currentPage!!.position)
        reader.findViewById<View>(R.id.tv_catalog).performClick()
        val list = reader.window.decorView.findViewById<RecyclerView>(R.id.chapter_recycler)
        waitFor("the chapter list") { list.rows() == 3 }
        // The chapter list lives in the reader's window. Row 2 is chapter 3, so the wait is on
        // currentPos 2 and status 2.
        row(list, 2).findViewById<View>(R.id.item_chapter).performClick()
        waitFor("chapter 3") { reader.pageLoader!!.currentPos == 2 && reader.pageLoader!!.status == 2 }
    }

    /** Font size re-lays the pages; mode, background and brightness are kept and read back on the next open. */
    @Test
    fun readerSettingsAreKept() {
        Robolectric.buildActivity(NovelActivity::class.java).setup()
        // Adds the local file straight to the shelf, after a NovelActivity has been set up once.
        SearchHistoryStore.addBook(com.lanrorex.lvd.bean.SearchRuleData().apply {
            title = "山河"; bookId = "shanhe"; detailsUrl = File(books, "山河.txt").absolutePath; local = true
        })
        val shelf = Robolectric.buildActivity(NovelActivity::class.java).setup().get()
        row(shelf.findViewById(R.id.shelf_recycler), 0).performClick()
        val intent = started(shelf)
        val reader = Robolectric.buildActivity(ReadNovelActivity::class.java, intent).setup().visible().get().laidOut()
        reader.findViewById<View>(R.id.tv_setting).performClick()
        waitFor("the dialog") { reader.supportFragmentManager.findFragmentByTag("DialogReadSetting")?.view != null }
        val dialog = reader.supportFragmentManager.findFragmentByTag("DialogReadSetting")!!.requireView()
        // The start size is read from the dialog's label, so the size + 6 checks hold for any
        // default.
        val size = dialog.findViewById<TextView>(R.id.mTvFont).text.toString().toInt()
        val pages = reader.pageLoader!!.pages!!.size
        repeat(6) { dialog.findViewById<View>(R.id.mTvFontPlus).performClick() }
        // Six steps up in font size must give more pages than before.
        assertTrue(reader.pageLoader!!.pages!!.size > pages)
        // The cover option is the mode stored as 1 in shared_read_mode below.
        dialog.findViewById<View>(R.id.mRbCover).performClick()
        val backgrounds = dialog.findViewById<RecyclerView>(R.id.mRvBg)
        waitFor("the backgrounds") { backgrounds.rows() == 6 }
        // The dialog's window is not laid out here: the grid is.
        backgrounds.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1800, View.MeasureSpec.EXACTLY))
        backgrounds.layout(0, 0, 1080, 1800)
        // Picks the sixth background. The navigation bar colour and the stored page style must
        // then both match PageStyle.NIGHT.
        backgrounds.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<View>(R.id.read_bg_view).performClick()
        val window = (reader.supportFragmentManager.findFragmentByTag("DialogReadSetting") as DialogFragment).dialog!!.window!!
        assertEquals(ContextCompat.getColor(reader, PageStyle.NIGHT.menuColor), window.navigationBarColor)
        dialog.findViewById<View>(R.id.mIvBrightnessPlus).performClick()
        // Idles the main looper 200 ms after the brightness click; the stored brightness must then
        // be 41.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        (reader.supportFragmentManager.findFragmentByTag("DialogReadSetting") as DialogFragment).dismiss()

        // The values are read straight from SharedPreferences keys. A new reader built from the
        // same intent must then use the larger text size.
        val prefs = SettingManager.instance().sharedPreUtils.sharedPreferences
        assertEquals(size + 6, prefs.getInt("shared_read_text_size", 0))
        assertEquals(1, prefs.getInt("shared_read_mode", -1))
        assertEquals(41, prefs.getInt("shared_read_brightness", 0))
        val again = Robolectric.buildActivity(ReadNovelActivity::class.java, intent).setup().visible().get().laidOut()
        assertEquals(size + 6, again.pageLoader!!.textSize)
        assertEquals(PageStyle.NIGHT, SettingManager.instance().pageStyle())
    }
}
