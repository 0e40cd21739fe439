/*
 * Plain holders for a game entry and a titled tag URL.
 */
package com.lanrorex.lvd.bean

data class GameBean(var pic: String = "", var name: String = "", var link: String = "", var desc: String = "")

data class GameTagBean(var title: String = "", var url: String = "")
