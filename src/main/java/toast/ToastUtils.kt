/*
 * Shows a short toast through the application context from AppContext.
 */
package toast

import android.widget.Toast

import core.AppContext

object ToastUtils {
    fun show(message: CharSequence) = Toast.makeText(AppContext.getContext(), message, Toast.LENGTH_SHORT).show()
}
