/*
 * Draws a reader page through its PageLoader and turns taps into page changes. Assigning
 * pageLoader links the loader back to this view and, once the view has a size, prepares it with
 * that size. onSizeChanged prepares it again and calls refresh, which copies the loader's page
 * text into contentDescription and invalidates, so onDraw repaints through the loader.
 */
package reader

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/** Shows the page of its [PageLoader]: a tap on the left third turns back, on the right third on, in the middle [onCenterClick]. */
class PageView(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    var pageLoader: PageLoader? = null
        set(value) {
            field = value
            value?.pageView = this
            // Before the first layout the width is 0, so preparing is left to onSizeChanged.
            if (width > 0) value?.prepare(width, height)
        }
    var onCenterClick: () -> Unit = {}
    private var mode = PageMode.SIMULATION

    fun setPageMode(pageMode: PageMode) {
        mode = pageMode
    }

    fun refresh() {
        contentDescription = pageLoader?.pageText()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        pageLoader?.prepare(w, h)
        refresh()
    }

    override fun onDraw(canvas: Canvas) {
        pageLoader?.draw(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            when {
                // With a width of 900, an up event below x 300 goes back and one above 600 goes
                // on; anything from 300 to 600 counts as the middle.
                event.x < width / 3f -> pageLoader?.prev()
                event.x > width * 2 / 3f -> pageLoader?.next()
                else -> onCenterClick()
            }
        }
        return true
    }
}
