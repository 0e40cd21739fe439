package callback

import android.view.View

/** A binding's click listener: hands the click to its binding with the id of the view's expression. */
class ClickCallback(private val listener: Listener, private val sourceId: Int) : View.OnClickListener {

    interface Listener {
        fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View)
    }

    override fun onClick(v: View) = listener._internalCallbackOnClick(sourceId, v)
}
