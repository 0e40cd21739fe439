/*
 * Video types: one type's id and name, and the home's list.
 */
package com.lanrorex.lvd.bean

import java.io.Serializable

data class Type(var type_id: Int = 0, var type_name: String = "") : Serializable

data class HomeType(var types: ArrayList<Type> = arrayListOf())
