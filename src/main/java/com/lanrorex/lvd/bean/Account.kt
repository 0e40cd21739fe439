/*
 * Small account replies and events; RegisterEvent is a LiveEvent, so it can travel over
 * LiveEventBus.
 */
package com.lanrorex.lvd.bean

import com.jeremyliao.liveeventbus.core.LiveEvent

data class RegisterEvent(val account: String, val password: String) : LiveEvent

data class UpdateImg(var code: Int = 0, var msg: String = "", var pic: String = "")

data class FindCollect(var is_collect: Boolean = false)

class UserBean
