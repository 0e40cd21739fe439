/*
 * Holds three colour ints for reading: background, menu font and selection.
 */
package com.lanrorex.novel.bean

data class ReadColorBean(val bg: Int, val menuFontColor: Int, val selColor: Int)
