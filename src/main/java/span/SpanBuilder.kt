package span

import android.text.SpannableStringBuilder
import android.text.Spanned

object SpanBuilder {
    /** [prefix] followed by [text], with [span] on [text]. */
    fun build(prefix: CharSequence, text: CharSequence, span: Any): CharSequence =
        SpannableStringBuilder(prefix).append(text, span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
}
