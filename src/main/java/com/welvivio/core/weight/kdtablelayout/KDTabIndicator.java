package com.welvivio.core.weight.kdtablelayout;

import android.graphics.Canvas;
import android.view.View;

/** Draws the mark under the selected tab of a {@link KDTabLayout}. */
public abstract class KDTabIndicator {

    protected final KDTabLayout tabLayout;

    public KDTabIndicator(KDTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    /**
     * @param rowLeft left of the tab row in the layout
     * @param offset  0 under {@code from}, moving towards {@code to} as it nears 1
     */
    public abstract void draw(Canvas canvas, int rowLeft, View from, View to, float offset);
}
