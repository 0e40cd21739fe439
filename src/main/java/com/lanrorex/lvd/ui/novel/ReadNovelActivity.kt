/*
 * Shows one book in a page view and keeps the reading position saved. initData builds the chapter
 * list off the main thread. A local book is split from its file together with each chapter's text.
 * A remote book gets only titles, and NovelSource.content fetches the text later. A PageLoader is
 * made from that list and handed to the page view. pageLoader stays null until then, so the menu
 * buttons in initListener do nothing before the load ends. Each chapter change writes the position
 * and time back to the book and saves it to the search history store.
 */
package com.lanrorex.lvd.ui.novel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import com.drake.net.utils.scopeNetLife
import com.drake.net.utils.withIO
import com.lanrorex.lvd.bean.SearchRuleChapterData
import com.lanrorex.lvd.bean.SearchRuleData
import com.lanrorex.lvd.databinding.ActivityReadNovelBinding
import com.lanrorex.lvd.ui.dialog.ChapterPopup
import com.lanrorex.novel.dialog.DialogReadSetting
import com.rnvgnqca.chj.R
import com.welvivio.core.base.BaseActivity

import reader.PageLoader

import store.SearchHistoryStore

import java.io.File

/** The novel reader: a book's chapter in pages, the chapter list and the reader settings. */
class ReadNovelActivity : BaseActivity<ActivityReadNovelBinding>(R.layout.activity_read_novel) {
    /**
     * The cast needs the serializable "book" extra that open() puts in; without it the first read
     * of book fails.
     */
    private val book by lazy { intent.getSerializableExtra("book") as SearchRuleData }
    /**
     * Set only once a non-empty chapter list is loaded, and only from this class.
     */
    var pageLoader: PageLoader? = null
        private set

    override fun initView(savedInstanceState: Bundle?) {
        setTitleView(mBinding.readTop)
        mBinding.tvBookTitle.text = book.title
        // The top bar copies the menu's new visibility, so one centre tap shows or hides both
        // together.
        mBinding.pageView.onCenterClick = {
            val show = mBinding.readMenu.visibility != View.VISIBLE
            mBinding.readMenu.visibility = if (show) View.VISIBLE else View.GONE
            mBinding.readTop.visibility = mBinding.readMenu.visibility
        }
    }

    override fun initData() {
        scopeNetLife {
            // For a local book, the text of each chapter keyed by its index; the loader is seeded
            // from it, so those chapters are never fetched.
            val texts = mutableMapOf<Int, String>()
            val chapters = withIO {
                if (book.local) {
                    // The list index becomes both pos and the key into texts, so the third chapter
                    // of the file is pos 2.
                    NovelSource.localChapters(File(book.detailsUrl)).mapIndexed { i, (title, text) ->
                        texts[i] = text
                        SearchRuleChapterData(chapterTitle = title, pos = i)
                    }
                } else {
                    NovelSource.chapters(book.detailsUrl, book.sourceName)
                }
            }
            // With no chapters no loader is made, so prev, next, catalog and the reader settings
            // stay without a loader.
            if (chapters.isEmpty()) {
                mBinding.tvChapterTitle.text = "没有章节"
                return@scopeNetLife
            }
            // The lambda is how the loader gets a chapter's text from the book's source when it
            // has none stored.
            val loader = PageLoader(lifecycleScope, chapters) { NovelSource.content(it, book.sourceName) }
            texts.forEach { (pos, text) -> loader.setText(pos, text) }
            // The "pos" extra wins over the saved chapterPos and is clamped to the list: with 10
            // chapters, 12 becomes 9 and -1 becomes 0.
            loader.currentPos = intent.getIntExtra("pos", book.chapterPos).coerceIn(0, chapters.size - 1)
            // Runs on every chapter change, so progress is saved as the reader moves and not only
            // on exit.
            loader.onChapterChange = { pos ->
                mBinding.tvChapterTitle.text = chapters[pos].chapterTitle
                book.chapterPos = pos
                book.time = System.currentTimeMillis()
                SearchHistoryStore.addBook(book)
            }
            pageLoader = loader
            // The page mode is taken from the loader before the loader is attached to the view.
            mBinding.pageView.setPageMode(loader.pageMode)
            mBinding.pageView.pageLoader = loader
        }
    }

    override fun initListener() {
        mBinding.tvPrev.setOnClickListener { pageLoader?.prev() }
        mBinding.tvNext.setOnClickListener { pageLoader?.next() }
        mBinding.tvCatalog.setOnClickListener {
            // Before the load ends there is no list to show, so the click is dropped.
            val loader = pageLoader ?: return@setOnClickListener
            // The popup is given the book, so its chapterPos is brought up to date first.
            book.chapterPos = loader.currentPos
            // After a pick the loader moves to that chapter and the view is redrawn to show it.
            ChapterPopup(this, book, loader.chapters) { loader.openChapter(it); mBinding.pageView.refresh() }.show()
        }
        mBinding.tvSetting.setOnClickListener {
            // back and menuFont are colour resource ids, resolved here; the second value is
            // unused. The dialog may get a null loader if the load has not finished.
            DialogReadSetting(pageLoader, { back, _, menuFont ->
                mBinding.readMenu.setBackgroundColor(ContextCompat.getColor(this, back))
                mBinding.readTop.setBackgroundColor(ContextCompat.getColor(this, back))
                listOf(mBinding.tvPrev, mBinding.tvNext, mBinding.tvCatalog, mBinding.tvSetting, mBinding.tvChapterTitle, mBinding.tvBookTitle)
                    .forEach { it.setTextColor(ContextCompat.getColor(this, menuFont)) }
            }).show(supportFragmentManager, "DialogReadSetting")
        }
    }

    companion object {
        /**
         * Without an explicit pos, reading resumes at the book's saved chapter.
         */
        fun open(activity: Activity, book: SearchRuleData, pos: Int = book.chapterPos) =
            activity.startActivity(Intent(activity, ReadNovelActivity::class.java).putExtra("book", book).putExtra("pos", pos))
    }
}
