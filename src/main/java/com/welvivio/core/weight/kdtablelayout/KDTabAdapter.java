package com.welvivio.core.weight.kdtablelayout;

import com.welvivio.core.weight.kdtablelayout.widget.KDTab;

/** Supplies the tabs and the indicator of a {@link KDTabLayout}. */
public abstract class KDTabAdapter {

    public abstract int getTabCount();

    /** May return null for no indicator. */
    public abstract KDTabIndicator createIndicator();

    public abstract KDTab createTab(int position);
}
