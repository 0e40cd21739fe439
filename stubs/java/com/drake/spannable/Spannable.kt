// Stand-in for drake Spannable (not served): replaceSpan puts the span that replacement gives on every
// match of a word in a text.
package com.drake.spannable

import android.text.SpannableStringBuilder
import android.text.Spanned

fun CharSequence.replaceSpan(oldValue: String, ignoreCase: Boolean = false, replacement: MatchResult.() -> Any?): CharSequence {
    if (oldValue.isEmpty()) return this
    val text = SpannableStringBuilder(this)
    val options = if (ignoreCase) setOf(RegexOption.IGNORE_CASE) else emptySet()
    Regex(Regex.escape(oldValue), options).findAll(this).forEach {
        val span = it.replacement() ?: return@forEach
        text.setSpan(span, it.range.first, it.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return text
}
