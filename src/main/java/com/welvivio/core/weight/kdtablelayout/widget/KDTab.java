package com.welvivio.core.weight.kdtablelayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

/** One tab of a KDTabLayout; the layout marks the selected one with {@link #setSelected(boolean)}. */
public abstract class KDTab extends FrameLayout {

    public KDTab(Context context) {
        super(context);
    }
}
