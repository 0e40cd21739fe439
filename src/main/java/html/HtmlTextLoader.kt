/*
 * Builds styled text from the SAX events of a TagSoup parser. startElement records each tag with
 * the current text length and any href, and endElement takes the latest matching record and spans
 * the text added since then. characters appends text with white space collapsed, and block tags
 * get a line break before and after.
 */
package html

import android.graphics.Typeface
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan

import org.ccil.cowan.tagsoup.Parser
import org.xml.sax.Attributes
import org.xml.sax.XMLReader
import org.xml.sax.helpers.DefaultHandler

/** Builds [spannable] from the HTML [source] as [reader] reports it: text styles, links, headings and the images [getter] gives. */
class HtmlTextLoader(val source: String, private val getter: Html.ImageGetter?, parser: Parser) : DefaultHandler() {
    val reader: XMLReader = parser
    val spannable = SpannableStringBuilder()
    /**
     * Open tags as (tag, start offset, href); a tag that is never closed stays here and gets no
     * span.
     */
    private val open = ArrayList<Triple<String, Int, String?>>()
    private val blocks = setOf("p", "div", "li", "h1", "h2", "h3", "h4", "h5", "h6")

    override fun startElement(uri: String?, localName: String, qName: String?, attributes: Attributes) {
        val tag = localName.lowercase()
        when (tag) {
            "br" -> spannable.append('\n')
            "img" -> getter?.getDrawable(attributes.getValue("src") ?: "")?.let {
                val start = spannable.length
                spannable.append('\uFFFC')
                spannable.setSpan(ImageSpan(it, attributes.getValue("src")), start, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            in blocks -> newLine()
        }
        // The record is taken after any image or line break added above, so a span covers only the
        // text that follows.
        open.add(Triple(tag, spannable.length, attributes.getValue("href")))
    }

    override fun endElement(uri: String?, localName: String, qName: String?) {
        val tag = localName.lowercase()
        // The last open tag with this name is matched, so nested tags of the same name close
        // innermost first; an end tag with no start is ignored.
        val index = open.indexOfLast { it.first == tag }
        if (index < 0) return
        val (_, start, href) = open.removeAt(index)
        val spans = when (tag) {
            "b", "strong" -> listOf(StyleSpan(Typeface.BOLD))
            "i", "em" -> listOf(StyleSpan(Typeface.ITALIC))
            "u" -> listOf(UnderlineSpan())
            "a" -> listOfNotNull(href?.let { URLSpan(it) })
            "h1", "h2", "h3", "h4", "h5", "h6" -> listOf(StyleSpan(Typeface.BOLD), RelativeSizeSpan(1.5f - (tag[1] - '1') * 0.1f))
            else -> emptyList()
        }
        // Elements with no text get no span. The heading size for h1 is 1.5f, and for h3 it is 1.5
        // - 2 * 0.1 = 1.3f.
        if (start < spannable.length) spans.forEach { spannable.setSpan(it, start, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
        if (tag in blocks) newLine()
    }

    override fun characters(ch: CharArray, start: Int, length: Int) {
        // Runs of white space read as one space, as a browser shows them.
        for (i in start until start + length) {
            val c = ch[i]
            if (!c.isWhitespace()) spannable.append(c)
            else if (spannable.isNotEmpty() && !spannable.last().isWhitespace()) spannable.append(' ')
        }
    }

    /**
     * A break is added only if the text does not already end with one, so nested blocks yield one
     * break, not several.
     */
    private fun newLine() {
        if (spannable.isNotEmpty() && spannable.last() != '\n') spannable.append('\n')
    }
}
