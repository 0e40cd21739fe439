/*
 * Lays out and draws a reader's chapters page by page. openChapter loads missing text through the
 * suspending loader on the IO dispatcher and caches it in texts; once prepare has given the view
 * size, it splits that text into TxtPage objects. next and prev move within those pages or across
 * chapters. draw renders the current page once into pageBitmap and reuses it until a change sets
 * it back to null.
 */
package reader

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.util.TypedValue

import androidx.core.content.ContextCompat

import com.lanrorex.lvd.bean.SearchRuleChapterData

import core.AppContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import setting.SettingManager

/** A book's chapters laid out in pages of the view's size; [text] gives a chapter's text. */
class PageLoader(
    private val scope: CoroutineScope,
    val chapters: List<SearchRuleChapterData>,
    private val text: suspend (SearchRuleChapterData) -> String
) {
    val mSettingManager = SettingManager.instance()
    private val prefs = mSettingManager.sharedPreUtils.sharedPreferences
    private val displayMetrics = AppContext.getContext().resources.displayMetrics
    var textSize = prefs.getInt("shared_read_text_size", sp(19))
    val titleSize get() = textSize + sp(4)
    val mTextPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = this@PageLoader.textSize.toFloat() }
    val mTitlePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = titleSize.toFloat(); isFakeBoldText = true }
    private val mTipPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = sp(12).toFloat() }
    var pageMode = PageMode.values().getOrElse(prefs.getInt("shared_read_mode", 0)) { PageMode.SIMULATION }
    var pageView: PageView? = null
    /** The bitmap of the page shown, and of the one shown before the last turn. */
    var pageBitmap: Bitmap? = null
    var prevPageBitmap: Bitmap? = null
    var isPrepared = false
    /** 1 loading, 2 loaded, 3 failed. */
    var status = 0
    var currentPos = 0
    var currentPage: TxtPage? = null
    var pages: List<TxtPage>? = null
    /**
     * Index of the chapter whose pages are in pages, -1 before any layout; openChapter compares it
     * so that a relayout keeps the current page.
     */
    private var pagesPos = -1
    private val texts = mutableMapOf<Int, String>()
    private var width = 0
    private var height = 0
    private val padding = dp(16)
    private var backColor = 0
    var onChapterChange: (Int) -> Unit = {}

    /**
     * Runs after the paints are created, because setPageStyle sets their colours.
     */
    init {
        setPageStyle(mSettingManager.pageStyle())
    }

    private fun sp(value: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value.toFloat(), displayMetrics).toInt()
    private fun dp(value: Int) = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), displayMetrics).toInt()

    /**
     * Sets only the field: the paints keep their size, and the pages change at the next layout.
     */
    fun updateTextSize(size: Int) {
        textSize = size
    }

    fun setPageStyle(pageStyle: PageStyle) {
        val context = AppContext.getContext()
        backColor = ContextCompat.getColor(context, pageStyle.backColor)
        val fontColor = ContextCompat.getColor(context, pageStyle.menuFontColor)
        mTextPaint.color = fontColor
        mTitlePaint.color = fontColor
        mTipPaint.color = fontColor
        pageBitmap = null
        pageView?.refresh()
    }

    fun setText(pos: Int, content: String) {
        texts[pos] = content
    }

    /** The view's size is known: the pages can be laid out. */
    fun prepare(w: Int, h: Int) {
        width = w
        height = h
        isPrepared = true
        pageBitmap = null
        // A relayout keeps the same page index, clamped to the new page count; index 6 in a
        // chapter that now has 5 pages becomes index 4.
        if (pagesPos >= 0) {
            val position = currentPage?.position ?: 0
            openChapter(currentPos)
            currentPage = pages!![position.coerceAtMost(pages!!.size - 1)]
        } else {
            openChapter(currentPos)
        }
    }

    /** Lays out chapter [pos] if its text is here, else loads the text first; a new chapter opens at its first page. */
    fun openChapter(pos: Int) {
        if (pos !in chapters.indices) return
        currentPos = pos
        val content = texts[pos]
        if (content == null) {
            status = 1
            scope.launch {
                // Any exception from the loader becomes null, which leads to status 3.
                val loaded = runCatching { withContext(Dispatchers.IO) { text(chapters[pos]) } }.getOrNull()
                if (loaded == null) {
                    status = 3
                } else {
                    texts[pos] = loaded
                    // The chapter is reopened only if the reader is still on it; otherwise its
                    // text just stays cached.
                    if (currentPos == pos) openChapter(pos)
                }
                pageView?.refresh()
            }
            return
        }
        if (!isPrepared) return
        pages = layout(chapters[pos].chapterTitle, content)
        status = 2
        // A different chapter starts at page 0 and is reported; a relayout of the same chapter
        // keeps currentPage.
        if (pagesPos != pos || currentPage == null) {
            currentPage = pages!![0]
            pagesPos = pos
            onChapterChange(pos)
        }
        pageBitmap = null
    }

    /**
     * Paragraphs are trimmed, blank ones dropped, prefixed with the fixed leading string and
     * wrapped inside the padding. The first page loses room for the title lines, at 1.5 ×
     * titleSize each, plus one textSize gap. With space 1500 and textSize 50, lineHeight is 75, so
     * each later page holds 20 lines.
     */
    private fun layout(title: String, content: String): List<TxtPage> {
        val lineWidth = (width - padding * 2).toFloat()
        val titleLines = wrap(title, mTitlePaint, lineWidth)
        val lines = content.split('\n').map { it.trim() }.filter { it.isNotEmpty() }.flatMap { wrap("　　$it", mTextPaint, lineWidth) }
        val space = height - padding * 2 - sp(20)
        val lineHeight = textSize * 1.5f
        val result = mutableListOf<TxtPage>()
        var rest = lines
        var first = true
        // do-while emits at least one page, even for empty content, so pages!![0] in openChapter
        // exists.
        do {
            val room = if (first) space - titleLines.size * titleSize * 1.5f - textSize else space.toFloat()
            val count = (room / lineHeight).toInt().coerceAtLeast(1)
            result.add(TxtPage(result.size, title, if (first) titleLines.size else 0, (if (first) titleLines else emptyList()) + rest.take(count)))
            rest = rest.drop(count)
            first = false
        } while (rest.isNotEmpty())
        return result
    }

    /**
     * breakText gives how many characters fit; forcing at least 1 keeps the loop moving on a very
     * narrow width. An empty string gives no lines.
     */
    private fun wrap(paragraph: String, paint: Paint, lineWidth: Float): List<String> {
        val lines = mutableListOf<String>()
        var start = 0
        while (start < paragraph.length) {
            val count = paint.breakText(paragraph, start, paragraph.length, true, lineWidth, null).coerceAtLeast(1)
            lines.add(paragraph.substring(start, start + count))
            start += count
        }
        return lines
    }

    /**
     * While a chapter is loading or has failed, status is not 2, so next jumps to the following
     * chapter. It returns false only at the end of the last chapter or when there is no current
     * page.
     */
    fun next(): Boolean {
        val page = currentPage ?: return false
        if (status == 2 && page.position + 1 < pages!!.size) {
            turnTo(pages!![page.position + 1])
        } else if (currentPos + 1 < chapters.size) {
            prevPageBitmap = pageBitmap
            openChapter(currentPos + 1)
        } else {
            return false
        }
        pageView?.refresh()
        return true
    }

    /**
     * Going back across chapters opens the previous chapter at its first page, because openChapter
     * starts a new chapter at page 0.
     */
    fun prev(): Boolean {
        val page = currentPage ?: return false
        if (status == 2 && page.position > 0) {
            turnTo(pages!![page.position - 1])
        } else if (currentPos > 0) {
            prevPageBitmap = pageBitmap
            openChapter(currentPos - 1)
        } else {
            return false
        }
        pageView?.refresh()
        return true
    }

    private fun turnTo(page: TxtPage) {
        prevPageBitmap = pageBitmap
        pageBitmap = null
        currentPage = page
    }

    /** The page shown, drawn once into [pageBitmap]. */
    fun draw(canvas: Canvas) {
        // Nothing is drawn before prepare gives a size, since createBitmap throws on a zero
        // dimension.
        if (width == 0 || height == 0) return
        val bitmap = pageBitmap ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { pageBitmap = it; render(Canvas(it)) }
        canvas.drawBitmap(bitmap, 0f, 0f, null)
    }

    private fun render(canvas: Canvas) {
        canvas.drawColor(backColor)
        val page = currentPage
        // Unless status is 2 and there is a page, one line of text is drawn at mid-height: the
        // failure text for status 3, the loading text otherwise.
        if (status != 2 || page == null) {
            canvas.drawText(if (status == 3) "加载失败" else "正在加载…", padding.toFloat(), height / 2f, mTextPaint)
            return
        }
        // Each line moves y down by its size to its baseline and then by half its size, which
        // matches the 1.5 line height in layout; the last title line is followed by the textSize
        // gap that layout reserves.
        var y = padding.toFloat()
        page.lines.forEachIndexed { i, line ->
            val title = i < page.titleLines
            val size = if (title) titleSize else textSize
            y += size
            canvas.drawText(line, padding.toFloat(), y, if (title) mTitlePaint else mTextPaint)
            y += size * 0.5f
            if (i == page.titleLines - 1) y += textSize
        }
        canvas.drawText("${page.position + 1}/${pages!!.size}", padding.toFloat(), height - padding.toFloat(), mTipPaint)
    }

    /** The text of the page shown. */
    fun pageText(): String = currentPage?.lines?.joinToString("") ?: ""
}
