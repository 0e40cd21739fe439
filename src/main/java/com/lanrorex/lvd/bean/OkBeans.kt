/*
 * Code and message reply, defaulting to 0 and empty.
 */
package com.lanrorex.lvd.bean

data class OkBeans(var code: Int = 0, var msg: String = "")
