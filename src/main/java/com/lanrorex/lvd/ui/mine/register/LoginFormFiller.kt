package com.lanrorex.lvd.ui.mine.register

import http.FormRequest
import util.DeviceUtils

class LoginFormFiller(
    private val activity: LoginActivity
) : (FormRequest) -> Unit {
    /**
     * Username and password are always added, even when empty. logcode is added only when the
     * device returns one.
     */
    override fun invoke(form: FormRequest) {
        activity.account.let {
            form.formBody.add("username", it)
        }
        activity.password.let {
            form.formBody.add("password", it)
        }
        DeviceUtils.getLogCode(activity.requireActivity())?.let {
            form.formBody.add("logcode", it)
        }
    }
}
