package com.lanrorex.lvd.bean

data class OkBeans(val code: Int = 0, val msg: String = "")
