/*
 * Keeps one shared instance, reached through init(). Its shareVideo sends the text and page link
 * as plain text through a chooser titled with the video title.
 */
package com.lanrorex.lvd.ui.player.fragment

import android.content.Context
import android.content.Intent

/** Shares a video through the system share sheet. */
class ShareManager private constructor() {

    fun shareVideo(context: Context, imageUrl: String, pageUrl: String, title: String, text: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title)
            // The text and the link go on separate lines.
            putExtra(Intent.EXTRA_TEXT, "$text\n$pageUrl")
        }
        context.startActivity(Intent.createChooser(intent, title))
    }

    companion object {
        private val manager = ShareManager()

        fun init(): ShareManager? = manager
    }
}
