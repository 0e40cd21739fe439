/*
 * Fills the login request body from the activity's account and password properties, adding a
 * logcode parameter only when DeviceUtils returns a non-null value.
 */
package com.lanrorex.lvd.ui.mine.register

import com.drake.net.request.BodyRequest
import util.DeviceUtils

class LoginFormFiller(
    private val activity: LoginActivity
) : (BodyRequest) -> Unit {
    override fun invoke(form: BodyRequest) {
        activity.account.let {
            form.param("username", it)
        }
        activity.password.let {
            form.param("password", it)
        }
        DeviceUtils.getLogCode(activity.requireActivity())?.let {
            form.param("logcode", it)
        }
    }
}
