/*
 * Converts dp to pixels for the context's display; at density 2.0, 16 dp gives 32 px.
 */
package com.welvivio.core.weight.kdtablelayout;

import android.content.Context;
import android.util.TypedValue;

public final class DimenUtils {

    private DimenUtils() {
    }

    public static float dp(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
