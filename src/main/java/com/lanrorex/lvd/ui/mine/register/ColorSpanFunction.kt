/*
 * Supplies the span factory that colours each matched text piece with the app's orange colour.
 */
package com.lanrorex.lvd.ui.mine.register

import com.rnvgnqca.chj.R
import com.drake.spannable.span.ColorSpan
import app.binding.ResourceUtils

object ColorSpanFunction : (MatchResult) -> Any {
    override fun invoke(match: MatchResult): Any {
        return ColorSpan(ResourceUtils.getColorById(R.color.orange))
    }
}
