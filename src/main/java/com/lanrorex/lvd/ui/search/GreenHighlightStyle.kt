/*
 * Builds, for each regex match, a ColorSpan in the them_green color resource.
 */
package com.lanrorex.lvd.ui.search

import com.rnvgnqca.chj.R
import app.binding.ResourceUtils
import com.drake.spannable.span.ColorSpan

val greenStyle: (MatchResult) -> ColorSpan = {
    ColorSpan(ResourceUtils.getColorById(R.color.them_green))
}
