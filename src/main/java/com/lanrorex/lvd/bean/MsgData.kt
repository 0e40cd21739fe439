/*
 * A reply's code and message, defaulting to 0 and empty.
 */
package com.lanrorex.lvd.bean

data class MsgData(var code: Int = 0, var msg: String = "")
