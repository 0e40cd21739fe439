/*
 * Shows a message in a padded TextView and dismisses itself after a timeout. The companion's
 * mDialog slot is cleared only when the instance it holds is destroyed.
 */
package com.welvivio.core.weight

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment

/** The one loading box: a message that closes itself after its time unless dismissed first. */
class LoadingDialog : DialogFragment() {
    private val handler = Handler(Looper.getMainLooper())
    private var text: TextView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(inflater.context).apply { setPadding(48, 48, 48, 48) }.also { text = it }

    /**
     * text is null until onCreateView has run, so a message passed before then is not shown.
     */
    fun showLoading(message: String, timeout: Long) {
        text?.text = message
        // Cancels any earlier timeout, so each call restarts the countdown.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ dismissAllowingStateLoss() }, timeout)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Keeps a pending dismiss from running after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null)
        if (mDialog === this) mDialog = null
    }

    companion object {
        var mDialog: LoadingDialog? = null
    }
}
