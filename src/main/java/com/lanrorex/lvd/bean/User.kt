/*
 * A user profile: id, nickname, contacts, head image and money.
 */
package com.lanrorex.lvd.bean

data class User(
    var uid: String = "",
    var nick_name: String = "",
    var phone: String = "",
    var email: String = "",
    var head_img: String = "",
    var money: Float = 0f
)
