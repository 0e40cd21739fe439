package com.welvivio.core.weight.dialog

import com.welvivio.core.databinding.DialogUpdateBinding

class InstallProgressListener(private val binding: DialogUpdateBinding) : w3.c_2(0) {
    override fun a(step: s3.a_2) {
        binding.progress.progress = step.a()
    }
}
