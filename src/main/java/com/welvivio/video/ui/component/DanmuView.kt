/*
 * Draws danmaku on its own canvas from a time-sorted list. Each frame extrapolates the play time
 * from the last anchor, filters the items alive then, and places them by type. onPlayStateChanged
 * and setProgress re-anchor the clock, and while playing, onDraw reschedules itself every 40 ms.
 * Settings are read each frame, so the callbacks only invalidate, or reapply the paint for size,
 * alpha and stroke.
 */
package com.welvivio.video.ui.component

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import android.view.animation.Animation
import app.ui.listeners.DanmuPositionRunnable
import com.welvivio.video.bean.SendDanmuBean
import danmu.DanmuSettings
import player.ControlWrapper
import player.DanmuController
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.controller.ControlWrapper as DkControlWrapper

/** The danmaku over the video, drawn from their times against the play position and the settings. */
class DanmuView(context: Context) : View(context), IControlComponent, DanmuController {
    /**
     * Nothing is drawn until something sets this, and returning to idle clears it.
     */
    @JvmField var isStarted = false
    lateinit var mControlWrapper: ControlWrapper
    private val danmus = mutableListOf<SendDanmuBean>()
    /**
     * position is the play time in ms at the uptime positionAt; now() extrapolates from this pair.
     */
    private var position = 0L
    private var positionAt = 0L
    private var playing = false
    private val paint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val stroke = TextPaint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.BLACK }
    private val positioner = DanmuPositionRunnable(this)

    /** What is shown now, for the screen's text. */
    var shown: List<String> = emptyList()
        private set

    init {
        isClickable = false
        applySettings()
    }

    fun setDanmus(list: List<SendDanmuBean>) {
        danmus.clear()
        danmus.addAll(list.sortedBy { it.time })
        invalidate()
    }

    fun addDanmu(bean: SendDanmuBean) {
        danmus.add(bean)
        danmus.sortBy { it.time }
        invalidate()
    }

    fun seekDanmu(time: Long) {
        position = time
        positionAt = SystemClock.uptimeMillis()
        invalidate()
    }

    /**
     * Example: position 5000 taken at uptime 100000, read at 100400 while playing, gives 5400.
     * When paused, the clock stays at 5000.
     */
    private fun now() = if (playing) position + SystemClock.uptimeMillis() - positionAt else position

    /** How long a danmaku stays: 12 s at speed 0 down to 4 s at 100. */
    private fun duration() = 12000L - DanmuSettings.danmuSpeed * 80L

    private fun applySettings() {
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f + DanmuSettings.danmuSize * 0.16f, resources.displayMetrics)
        paint.textSize = size
        stroke.textSize = size
        // Example: stroke 50 gives a 2 px outline, and 0 turns off the outline pass in onDraw.
        stroke.strokeWidth = DanmuSettings.danmuStroke / 25f
        paint.alpha = DanmuSettings.danmuAlpha * 255 / 100
        stroke.alpha = paint.alpha
        invalidate()
    }

    private fun visible(): List<SendDanmuBean> {
        val t = now()
        val keywords = DanmuSettings.keywords
        val list = danmus.filter { d ->
            t >= d.time && t < d.time + duration() && keywords.none { it.isNotEmpty() && d.text.contains(it) } && when (d.type) {
                5 -> DanmuSettings.topDanmu
                4 -> DanmuSettings.bottomDanmu
                else -> DanmuSettings.mobileDanmu
            }
        }
        val max = DanmuSettings.maxDanmuNum
        return when {
            // The list is time-sorted, so takeLast keeps the newest items. A value of -1 allows
            // three per line, so 4 lines give 12; 0 or any other negative value keeps all.
            max > 0 -> list.takeLast(max)
            max == -1 -> list.takeLast(DanmuSettings.danmuLine.coerceAtLeast(1) * 3)
            else -> list
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isStarted) return
        val list = visible()
        shown = list.map { it.text }
        val lines = DanmuSettings.danmuLine.coerceAtLeast(1)
        val lineHeight = paint.textSize * 1.3f
        var scroll = 0
        var top = 0
        var bottom = 0
        for (d in list) {
            val w = paint.measureText(d.text)
            // Scrolling x runs from width at the item's time to -w when its duration ends.
            // Example: width 1000, w 200, halfway through gives 1000 - 0.5 × 1200 = 400.
            val (x, y) = when (d.type) {
                // Top items stack per line and wrap after `lines` rows. The baseline sits at the
                // line's bottom, so the first row is one lineHeight down.
                5 -> (width - w) / 2 to lineHeight * (top++ % lines + 1)
                4 -> (width - w) / 2 to height - lineHeight * (bottom++ % lines) - lineHeight * 0.3f
                else -> width - (now() - d.time).toFloat() / duration() * (width + w) to lineHeight * (scroll++ % lines + 1)
            }
            paint.color = runCatching { Color.parseColor(d.color) }.getOrDefault(Color.WHITE)
            // Alpha is set again because setting color overwrites it with the parsed color's
            // alpha.
            paint.alpha = DanmuSettings.danmuAlpha * 255 / 100
            if (stroke.strokeWidth > 0) canvas.drawText(d.text, x, y, stroke)
            canvas.drawText(d.text, x, y, paint)
        }
        if (playing) postInvalidateDelayed(40)
    }

    override fun attach(wrapper: DkControlWrapper) {
        mControlWrapper = wrapper as? ControlWrapper ?: return
    }

    override fun getView(): View = this

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}

    override fun onPlayStateChanged(playState: Int) {
        playing = playState == VideoView.STATE_PLAYING
        // On play, positioner is posted. On any other state, the clock re-anchors at the wrapper's
        // position so that a paused frame shows the right time.
        if (playing) post(positioner) else if (::mControlWrapper.isInitialized) seekDanmu(mControlWrapper.currentPosition)
        if (playState == VideoView.STATE_IDLE) isStarted = false
    }

    override fun onPlayerStateChanged(playerState: Int) {}

    override fun setProgress(duration: Int, position: Int) {
        if (playing) seekDanmu(position.toLong())
    }

    override fun onLockStateChanged(isLocked: Boolean) {}

    override fun onMobileDanmuChanged() = invalidate()
    override fun onTopDanmuChanged() = invalidate()
    override fun onBottomDanmuChanged() = invalidate()
    override fun onMaxDanmuNumChanged() = invalidate()
    override fun onDanmuSizeChanged() = applySettings()
    override fun onDanmuSpeedChanged() = invalidate()
    override fun onDanmuAlphaChanged() = applySettings()
    override fun onDanmuStrokeChanged() = applySettings()
    override fun onDanmuLineChanged() = invalidate()
    override fun onKeywordsChanged() = invalidate()
}
