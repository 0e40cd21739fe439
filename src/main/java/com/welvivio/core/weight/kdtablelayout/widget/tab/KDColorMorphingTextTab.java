/*
 * Centres one single-line TextView in the tab and restyles it whenever the selection or any style
 * setter changes. update reads isSelected and applies that state's colour, size and weight, plus
 * horizontal padding in dp. When resizeWithFontSize is off, it sets a minimum text width measured
 * at the larger style, so selecting the tab does not change its width.
 */
package com.welvivio.core.weight.kdtablelayout.widget.tab;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welvivio.core.weight.kdtablelayout.DimenUtils;
import com.welvivio.core.weight.kdtablelayout.widget.KDTab;

/** A text tab that takes the selected colour, size and weight while selected. Sizes in sp, padding in dp. */
public class KDColorMorphingTextTab extends KDTab {

    private final TextView textView;
    private float horizontalPadding;
    /**
     * Bold applies only while the tab is selected.
     */
    private boolean selectedBold;
    /**
     * In sp, because TextView.setTextSize(float) takes sp.
     */
    private float selectedTextSize = 16f;
    private float normalTextSize = 14f;
    private boolean resizeWithFontSize = true;
    private int selectedTextColor = Color.BLACK;
    private int normalTextColor = Color.GRAY;

    public KDColorMorphingTextTab(Context context, String text) {
        super(context);
        textView = new TextView(context);
        textView.setText(text);
        textView.setSingleLine();
        addView(textView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Applies the unselected style from the start.
        update();
    }

    @Override
    public void setSelected(boolean selected) {
        // Calls super first, so update reads the new selected state.
        super.setSelected(selected);
        update();
    }

    private void update() {
        boolean selected = isSelected();
        textView.setTextColor(selected ? selectedTextColor : normalTextColor);
        textView.setTextSize(selected ? selectedTextSize : normalTextSize);
        textView.setTypeface(selected && selectedBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        // Truncated to whole pixels: 5 dp at density 1.5 gives 7, not 7.5.
        int padding = (int) DimenUtils.dp(getContext(), horizontalPadding);
        setPadding(padding, 0, padding, 0);
        if (resizeWithFontSize) {
            // A minimum of 0 lets the width follow the current text size.
            textView.setMinWidth(0);
        } else {
            // Wide enough for the larger state, so the tab keeps its width when selected.
            Paint paint = new Paint(textView.getPaint());
            // Measures on a copy of the TextView's paint, so the shown text keeps its own size.
            // The larger of the two sizes is converted from sp to px.
            paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                    Math.max(selectedTextSize, normalTextSize), getResources().getDisplayMetrics()));
            // Bold whenever selectedBold is set, because the selected state may be drawn bold.
            paint.setTypeface(selectedBold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            // Rounded up, so the measured text always fits.
            textView.setMinWidth((int) Math.ceil(paint.measureText(textView.getText().toString())));
        }
    }

    public float getHorizontalPadding() {
        return horizontalPadding;
    }

    /**
     * Each setter calls update, so the change shows at once in the current state.
     */
    public void setHorizontalPadding(float horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
        update();
    }

    public boolean isSelectedBold() {
        return selectedBold;
    }

    public void setSelectedBold(boolean selectedBold) {
        this.selectedBold = selectedBold;
        update();
    }

    public float getSelectedTextSize() {
        return selectedTextSize;
    }

    public void setSelectedTextSize(float selectedTextSize) {
        this.selectedTextSize = selectedTextSize;
        update();
    }

    public float getNormalTextSize() {
        return normalTextSize;
    }

    public void setNormalTextSize(float normalTextSize) {
        this.normalTextSize = normalTextSize;
        update();
    }

    public boolean isResizeWithFontSize() {
        return resizeWithFontSize;
    }

    public void setResizeWithFontSize(boolean resizeWithFontSize) {
        this.resizeWithFontSize = resizeWithFontSize;
        update();
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }

    public void setSelectedTextColor(int selectedTextColor) {
        this.selectedTextColor = selectedTextColor;
        update();
    }

    public int getNormalTextColor() {
        return normalTextColor;
    }

    public void setNormalTextColor(int normalTextColor) {
        this.normalTextColor = normalTextColor;
        update();
    }
}
