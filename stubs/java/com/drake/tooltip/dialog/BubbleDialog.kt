// Stand-in for drake Tooltip (not served): a small loading dialog that shows its title.
package com.drake.tooltip.dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView

open class BubbleDialog(context: Context, var title: String = "加载中...") : Dialog(context) {
    init {
        setContentView(TextView(context).apply {
            text = title
            val padding = (24 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
        })
    }
}
