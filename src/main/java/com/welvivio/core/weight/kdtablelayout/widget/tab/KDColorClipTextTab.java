package com.welvivio.core.weight.kdtablelayout.widget.tab;

import android.content.Context;

/** The same text tab; in this tab strip the colour changes on selection, with no clipping while scrolling. */
public class KDColorClipTextTab extends KDColorMorphingTextTab {

    public KDColorClipTextTab(Context context, String text) {
        super(context, text);
    }
}
