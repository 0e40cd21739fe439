package dialog

import android.app.Dialog
import android.content.Context
import android.widget.TextView

/** A small modal dialog with a message while work runs. */
class LoadingDialog(context: Context, text: String, type: Int = 0) : Dialog(context) {
    init {
        setCancelable(false)
        setContentView(TextView(context).apply {
            this.text = text
            setPadding(48, 48, 48, 48)
        })
    }
}
