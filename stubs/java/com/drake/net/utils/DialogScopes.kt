// Stand-in for drake Net (not served): a scope that shows a dialog while its block runs and ends
// with the activity.
package com.drake.net.utils

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import com.drake.net.scope.AndroidScope
import kotlinx.coroutines.CoroutineScope

fun FragmentActivity.scopeDialog(dialog: Dialog, block: suspend CoroutineScope.() -> Unit): AndroidScope =
    AndroidScope(this).launch {
        dialog.show()
        try {
            block()
        } finally {
            dialog.dismiss()
        }
    }
