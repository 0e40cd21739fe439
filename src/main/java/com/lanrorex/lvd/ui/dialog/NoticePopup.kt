/*
 * A centered popup showing a notice written as markdown. artContent is rendered by Markwon into a
 * TextView built in code and added to frWeb. Markwon's plugins handle HTML tags, images loaded
 * through Glide, tables and a custom plugin. Both tvNotice and ivClose simply dismiss it.
 */
package com.lanrorex.lvd.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.method.LinkMovementMethod
import android.widget.FrameLayout
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.lanrorex.lvd.databinding.PopupNoticeBinding
import com.rnvgnqca.chj.R
import io.noties.markwon.Markwon
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.html.HtmlPlugin
import io.noties.markwon.image.glide.GlideImagesPlugin
import markdown.CustomMarkwonPlugin
import app.binding.ViewStyler

/**
 * 公告弹窗
 */
@SuppressLint("ViewConstructor")
class NoticePopup(
    context: Context,
    private val artContent: String = "",
) : CenterPopupView(context) {

    /**
     * The popup is 76% of the app width, truncated to whole pixels. For example, 1080 px gives
     * 820.
     */
    override fun getPopupWidth(): Int {
        return (XPopupUtils.getAppWidth(context) * 0.76).toInt()
    }

    override fun onCreate() {
        super.onCreate()
        PopupNoticeBinding.bind(popupImplView).apply {

            //初始化markwon
            val markwon = Markwon.builder(context)
                .usePlugin(HtmlPlugin.create())
                .usePlugin(GlideImagesPlugin.create(context))
                .usePlugin(TablePlugin.create(context))
                .usePlugin(CustomMarkwonPlugin())
                .build()
            val textView = TextView(context)
            // Without LinkMovementMethod, links in the rendered markdown would show but not
            // respond to taps.
            textView.movementMethod = LinkMovementMethod.getInstance()
            // Full width and wrapped height inside frWeb.
            textView.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
            // The view is added before rendering, so frWeb sizes itself to the text's wrapped
            // height.
            frWeb.addView(textView)
            //markwon渲染到TextView中
            markwon.setMarkdown(textView, artContent)

            // The text button and the close icon behave the same way.
            ViewStyler.throttleClick({
                dismiss()
            }, tvNotice)
            ViewStyler.throttleClick({
                dismiss()
            }, ivClose)
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.popup_notice
    }
}
