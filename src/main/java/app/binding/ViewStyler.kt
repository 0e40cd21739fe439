/*
 * Styles views in code: gradient rounded backgrounds, throttled click listeners, borders that show
 * only when checked, and colors that follow the enabled or pressed state. The check box and radio
 * button helpers take color ints. The text view, image view and setTextColorRes helpers take color
 * resource ids and resolve them through ContextCompat. Each style helper reads the view's state
 * once when called. Only the image view helper installs a listener that keeps its tint in step
 * afterwards.
 */
package app.binding

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat

import util.DensityUtils

object ViewStyler {

    /**
     * 设置从左上到右下的渐变圆角背景
     */
    fun setRoundedBackground(layout: FrameLayout, start: Int, end: Int, density: Float) {
        // The density argument is used directly as the corner radius in pixels, and the gradient
        // runs from start at top-left to end at bottom-right.
        layout.background = GradientDrawable(
            GradientDrawable.Orientation.TL_BR,
            intArrayOf(start, end)
        ).apply { cornerRadius = density }
    }


    fun setThrottledClickListener(listener: View.OnClickListener, view: View){
        // The timestamp lives in this call's closure, so each registration throttles on its own
        // with a 500 ms window. Registering again starts over.
        var lastClickTime = 0L
        // 忽略短时间内的重复点击
        view.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastClickTime > 500L) {
                lastClickTime = now
                listener.onClick(it)
            }
        }
    }


    /**
     * Both wrappers route to the throttled listener, so they replace any click listener already on
     * the view.
     */
    fun throttleClick(block: (View) -> Unit, view: View) = setThrottledClickListener(View.OnClickListener(block), view)

    fun setOnClick(listener: View.OnClickListener, view: View) = setThrottledClickListener(listener, view)

    fun setCheckBoxStyle(checkBox: CheckBox, selectedColor: Int, unselectedColor: Int) {
        // The text color reflects the checked state at call time only. Toggling later does not
        // change it unless this is called again.
        if (checkBox.isChecked) {
            checkBox.setTextColor(selectedColor)
        } else {
            checkBox.setTextColor(unselectedColor)
        }
        val drawable = StateListDrawable()
        val normalDrawable = GradientDrawable().apply {
            setStroke(DensityUtils.dp2px(checkBox.context,1f).toInt(), selectedColor)
            shape = GradientDrawable.RECTANGLE
            cornerRadius = DensityUtils.dp2px(checkBox.context,30f)
        }
        // Only the checked state gets a drawable: a rectangle with a 1 dp stroke in the selected
        // color and 30 dp corners. An unchecked box has no background at all.
        drawable.addState(intArrayOf(android.R.attr.state_checked), normalDrawable)
        checkBox.background = drawable
    }

    fun setRadioButtonStyle(radioButton: RadioButton, selectedColor: Int, unselectedColor: Int) {
        if (radioButton.isChecked) {
            radioButton.setTextColor(selectedColor)
        } else {
            radioButton.setTextColor(unselectedColor)
        }
        val drawable = StateListDrawable()
        val normalDrawable = GradientDrawable().apply {
            setStroke(DensityUtils.dp2px(radioButton.context,1f).toInt(), selectedColor)
            shape = GradientDrawable.RECTANGLE
            cornerRadius = DensityUtils.dp2px(radioButton.context,30f)
        }

        // As with the check box, the rounded border appears only while checked, and the text color
        // is fixed at call time.
        drawable.addState(intArrayOf(android.R.attr.state_checked), normalDrawable)

        radioButton.background = drawable

    }

    fun setTextViewColors(view: TextView, enabledColor: Int, disabledColor: Int) {
        // The color is chosen once from the current enabled state, and both arguments are color
        // resource ids.
        if (view.isEnabled) {
            view.setTextColor(ContextCompat.getColor(view.context, enabledColor))
        } else {
            view.setTextColor(ContextCompat.getColor(view.context, disabledColor))
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setImageViewColors(imageView: AppCompatImageView, pressedColor: Int, normalColor: Int) {

        // At rest the icon is tinted with pressedColor, which matches the border used while not
        // pressed.
        imageView.setColorFilter(ContextCompat.getColor(imageView.context, pressedColor))

        val drawable = StateListDrawable()
        val normalDrawable = GradientDrawable().apply {
            setStroke(DensityUtils.dp2px(imageView.context,1f).toInt(), ContextCompat.getColor(imageView.context, pressedColor))
            shape = GradientDrawable.RECTANGLE
            cornerRadius = DensityUtils.dp2px(imageView.context,30f)
        }

        // The negated attribute matches whenever the view is not pressed. While pressed, this
        // entry fails and the next one, bordered in normalColor, is used.
        drawable.addState(intArrayOf(-android.R.attr.state_pressed), normalDrawable)

        val pressedDrawable = GradientDrawable().apply {
            setStroke(DensityUtils.dp2px(imageView.context,1f).toInt(), ContextCompat.getColor(imageView.context,normalColor))
            shape = GradientDrawable.RECTANGLE
            cornerRadius = DensityUtils.dp2px(imageView.context,30f)
        }

        drawable.addState(intArrayOf(android.R.attr.state_pressed), pressedDrawable)

        imageView.background = drawable

        // 按下时图标颜色与按下状态的边框一致，抬起后恢复
        imageView.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    imageView.setColorFilter(ContextCompat.getColor(imageView.context, normalColor))
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    imageView.setColorFilter(ContextCompat.getColor(imageView.context, pressedColor))
                }
            }
            // Returning false leaves the event unconsumed, so normal press and click handling
            // still run. This listener replaces any touch listener set earlier.
            false
        }
    }

    fun setTextColorRes(view: TextView, colorResId: Int) {
        // Resolves the color resource id before applying it as the text color.
        view.setTextColor(ContextCompat.getColor(view.context, colorResId))
    }

}
