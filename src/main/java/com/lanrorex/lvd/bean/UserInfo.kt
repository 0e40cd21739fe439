/*
 * The stored account; CodePopup sends its account and token, then copies a new vip into it.
 */
package com.lanrorex.lvd.bean

data class UserInfo(
    var account: String = "",
    var nickName: String = "",
    var userName: String = "",
    var img: String = "",
    var token: String = "",
    var vip: String = "",
    var personCode: String = "",
    var invNumber: String = "",
    var uid: String = ""
)
