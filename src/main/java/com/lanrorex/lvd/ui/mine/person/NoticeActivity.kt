/*
 * Shows the notice HTML kept in AppConfigStore.artContent as styled, clickable text in tvContent,
 * or the empty state when there is none. initView wires the title bar's left button to close the
 * screen. It then builds a TagSoup parser with the HTML schema and passes it, with the HTML and an
 * image getter, to HtmlTextLoader, which, as the parser's content handler, fills a spannable.
 * After parsing, the paragraph spans are trimmed and the text is shown. Glide delivers images
 * later, and each one triggers a new layout.
 */
package com.lanrorex.lvd.ui.mine.person

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ParagraphStyle
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.lanrorex.lvd.base.LBaseActivity
import com.lanrorex.lvd.databinding.ActivityNoticeBinding
import com.rnvgnqca.chj.R
import org.xml.sax.InputSource
import org.xml.sax.SAXException
import org.xml.sax.SAXNotRecognizedException
import org.xml.sax.SAXNotSupportedException
import java.io.IOException
import java.io.StringReader
import settings.AppConfigStore
import org.ccil.cowan.tagsoup.Parser
import org.ccil.cowan.tagsoup.HTMLSchema
import html.HtmlTextLoader
import titlebar.BarListener
import util.Logger

class NoticeActivity : LBaseActivity<ActivityNoticeBinding>(R.layout.activity_notice) {
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.run {
            setTitleView(titleBar)
            titleBar.setOnTitleBarListener(object : BarListener {
                override fun onLeftClick() {
                    finish()
                }

                override fun onRightClick() {

                }

                override fun onTitleClick() {

                }
            })
            // An empty string skips parsing entirely and shows the empty state instead.
            if (AppConfigStore.artContent.isNotEmpty()) {
                stateNotice.showContent()
                val parser = Parser()
                try {
                    // Use the HTML schema for the tag soup parser
                    parser.setProperty("http://www.ccil.org/~cowan/tagsoup/properties/schema", HTMLSchema())
                } catch (e: SAXNotRecognizedException) {
                    // Setup failures are rethrown unchecked, and nothing here catches them, so
                    // initView fails instead of showing partly parsed text.
                    throw RuntimeException(e)
                } catch (e: SAXNotSupportedException) {
                    throw RuntimeException(e)
                }
                // The getter returns an empty drawable at once; the image fills it when it has
                // loaded, and stays empty when it fails, after logging the error.
                val html = HtmlTextLoader(AppConfigStore.artContent, Html.ImageGetter { url ->
                    val drawable = LevelListDrawable()
                    // Images load in the background so that the screen never waits for them
                    val path = if (url.contains("mac")) url.replace("mac", "http") else url
                    Glide.with(this@NoticeActivity).asBitmap().load(path).into(object : CustomTarget<Bitmap>() {
                        override fun onResourceReady(bitmap: Bitmap, transition: Transition<in Bitmap>?) {
                            // Until this level is added and selected, level 0 matches no entry, so
                            // the placeholder draws nothing.
                            drawable.addLevel(1, 1, BitmapDrawable(resources, bitmap))
                            drawable.level = 1
                            // A drawable's bounds start out empty, so the bitmap's pixel size is
                            // set here, and the text laid out again, to give the image room.
                            drawable.setBounds(0, 0, bitmap.width, bitmap.height)
                            // Assigning the same text back makes the TextView measure again and
                            // pick up the new bounds.
                            tvContent.text = tvContent.text
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) = Logger.log("图片加载失败：$path")

                        override fun onLoadCleared(placeholder: Drawable?) {}
                    })
                    // The drawable is returned at once, before Glide has loaded anything.
                    drawable
                }, parser)
                // The handler must be set before parse, because only the handler fills
                // html.spannable.
                html.reader.setContentHandler(html)
                try {
                    html.reader.parse(InputSource(StringReader(html.source)))
                } catch (e: IOException) {
                    throw RuntimeException(e)
                } catch (e: SAXException) {
                    throw RuntimeException(e)
                }
                // Only paragraph-level spans, such as alignment, are adjusted.
                val spans = html.spannable.getSpans(0, html.spannable.length, ParagraphStyle::class.java)
                for (span in spans) {
                    val spanStart = html.spannable.getSpanStart(span)
                    var spanEnd = html.spannable.getSpanEnd(span)
                    // Leave a trailing blank line out of the paragraph span
                    if (spanEnd - 2 >= 0) {
                        if (html.spannable[spanEnd - 1] == '\n' && html.spannable[spanEnd - 2] == '\n') {
                            // For example, a span over "ab\n\n" at 0..4 becomes 0..3, so it ends
                            // just after the first newline.
                            spanEnd--
                        }
                    }
                    // When trimming leaves no characters, or the span was already empty, the span
                    // is dropped.
                    if (spanEnd == spanStart) {
                        html.spannable.removeSpan(span)
                    } else {
                        // Setting an existing span again moves it. SPAN_PARAGRAPH needs the end to
                        // follow a newline or reach the text end, which the trimmed end still
                        // does.
                        html.spannable.setSpan(span, spanStart, spanEnd, Spanned.SPAN_PARAGRAPH)
                    }
                }
                tvContent.text = html.spannable
                // Without this movement method, link spans in the text would not respond to taps.
                tvContent.movementMethod = LinkMovementMethod.getInstance()
            } else {
                stateNotice.showEmpty()
            }
        }
    }

    /**
     * Nothing to load here, because initView builds all the content from AppConfigStore.
     */
    override fun initData() {
    }
}
