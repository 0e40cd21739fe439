/*
 * After each edit, sets the binding's count to the comment's length with leading and trailing
 * whitespace trimmed, or 0 when the text is null; the other two callbacks do nothing.
 */
package com.lanrorex.lvd.ui.mine.feedback

import android.text.Editable
import android.text.TextWatcher
import com.lanrorex.lvd.databinding.DialogFeedbackBinding

/** Keeps the sheet's character count in step with the comment. */
class CommentWatcher(private val binding: DialogFeedbackBinding) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        binding.count = s?.trim()?.length ?: 0
    }
}
