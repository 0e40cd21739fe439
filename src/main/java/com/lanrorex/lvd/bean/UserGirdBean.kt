package com.lanrorex.lvd.bean

/** One tile of the mine grid. */
data class UserGirdBean(var icon: Int = 0, var title: String = "")
