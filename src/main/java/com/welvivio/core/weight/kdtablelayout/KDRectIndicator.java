/*
 * Draws a rounded bar, flat or as a gradient, under the tab row, sliding between the current tab
 * and the next as the pager scrolls. The layout calls draw with both tabs and the scroll offset,
 * and edge finds each tab's bar edges. The two interpolators move the left and right edges
 * separately, so the bar can stretch mid-swipe. All lengths are stored in dp and converted through
 * px at each draw.
 */
package com.welvivio.core.weight.kdtablelayout;

import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.view.animation.Interpolator;

/** A (rounded) bar under the selected tab. Lengths are set in dp. */
public class KDRectIndicator extends KDTabIndicator {

    /** The bar is as wide as the tab. */
    public static final int MODE_TAB = 0;
    /** The bar is {@link #getIndicatorWidth()} wide, centred under the tab. */
    public static final int MODE_EXACT = 1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private float indicatorWidth = 16f;
    private float indicatorHeight = 3f;
    private float cornerRadius;
    private float marginBottom;
    private int mode = MODE_TAB;
    /**
     * When the start and end colours match, the bar is one flat colour; otherwise a horizontal
     * gradient spans it.
     */
    private int startColor = 0xFF000000;
    private int endColor = 0xFF000000;
    /**
     * Null means the edge moves linearly with the offset.
     */
    private Interpolator startInterpolator;
    private Interpolator endInterpolator;

    public KDRectIndicator(KDTabLayout tabLayout) {
        super(tabLayout);
    }

    @Override
    public void draw(Canvas canvas, int rowLeft, View from, View to, float offset) {
        // Each edge moves from its place under from to its place under to by the offset, which may
        // be interpolated. For example, from-left 0, to-left 100 and offset 0.25 give 25.
        float left = edge(rowLeft, from, true) + (edge(rowLeft, to, true) - edge(rowLeft, from, true))
                * (startInterpolator == null ? offset : startInterpolator.getInterpolation(offset));
        float right = edge(rowLeft, from, false) + (edge(rowLeft, to, false) - edge(rowLeft, from, false))
                * (endInterpolator == null ? offset : endInterpolator.getInterpolation(offset));
        // The bar is measured up from the layout's bottom: it sits marginBottom above it and is
        // indicatorHeight tall.
        rect.bottom = tabLayout.getHeight() - px(marginBottom);
        rect.top = rect.bottom - px(indicatorHeight);
        rect.left = left;
        rect.right = right;
        if (startColor == endColor) {
            paint.setShader(null);
            paint.setColor(startColor);
        } else {
            // Creates a new gradient on each draw, spanning the bar's current left and right
            // edges.
            paint.setShader(new LinearGradient(left, 0, right, 0, startColor, endColor, Shader.TileMode.CLAMP));
        }
        canvas.drawRoundRect(rect, px(cornerRadius), px(cornerRadius), paint);
    }

    private float edge(int rowLeft, View tab, boolean left) {
        // Any mode other than MODE_EXACT uses the tab's own edges, shifted by the row's left.
        if (mode != MODE_EXACT) return rowLeft + (left ? tab.getLeft() : tab.getRight());
        // MODE_EXACT centres a bar of indicatorWidth under the tab. A tab from 100 to 200, with 16
        // dp at density 2, gives a bar from 134 to 166.
        float half = px(indicatorWidth) / 2;
        float centre = rowLeft + (tab.getLeft() + tab.getRight()) / 2f;
        return left ? centre - half : centre + half;
    }

    /**
     * Converted at each use, so the setters take dp and their changes apply at the next draw.
     */
    private float px(float dp) {
        return DimenUtils.dp(tabLayout.getContext(), dp);
    }

    public float getIndicatorWidth() {
        return indicatorWidth;
    }

    public void setIndicatorWidth(float indicatorWidth) {
        this.indicatorWidth = indicatorWidth;
    }

    public float getIndicatorHeight() {
        return indicatorHeight;
    }

    public void setIndicatorHeight(float indicatorHeight) {
        this.indicatorHeight = indicatorHeight;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public float getMarginBottom() {
        return marginBottom;
    }

    public void setMarginBottom(float marginBottom) {
        this.marginBottom = marginBottom;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getStartColor() {
        return startColor;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public int getEndColor() {
        return endColor;
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
    }

    public Interpolator getEndInterpolator() {
        return endInterpolator;
    }

    public void setEndInterpolator(Interpolator endInterpolator) {
        this.endInterpolator = endInterpolator;
    }
}
