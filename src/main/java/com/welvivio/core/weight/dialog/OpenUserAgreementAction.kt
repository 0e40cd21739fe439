/*
 * A click handler that opens PrivacyActivity from the popup's activity and sends its own fixed
 * "type" value as an Intent extra.
 */
package com.welvivio.core.weight.dialog

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.core.os.bundleOf
import com.welvivio.core.ui.PrivacyActivity

class OpenUserAgreementAction(private val popup: PrivacyPopup) : (View) -> Unit {
    override fun invoke(view: View) {
        val context: Context = popup.activity
        val pairs = arrayOf<Pair<String, Any?>>("type" to "YHXY")
        val intent = Intent(context, PrivacyActivity::class.java)
        if (pairs.isNotEmpty()) {
            // bundleOf turns the spread pairs into a Bundle that is attached as the Intent extras.
            intent.putExtras(bundleOf(*pairs))
        }
        context.startActivity(intent)
    }
}
