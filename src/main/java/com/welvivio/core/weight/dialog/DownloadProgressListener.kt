/*
 * Mirrors each download progress update from the Net library onto the update dialog's progress bar
 * through the bound layout.
 */
package com.welvivio.core.weight.dialog

import com.drake.net.component.Progress
import com.drake.net.interfaces.ProgressListener
import com.welvivio.core.databinding.DialogUpdateBinding

class DownloadProgressListener(private val binding: DialogUpdateBinding) : ProgressListener(0) {
    override fun onProgress(step: Progress) {
        binding.progress.progress = step.progress()
    }
}
