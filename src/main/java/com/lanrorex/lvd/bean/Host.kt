package com.lanrorex.lvd.bean

/** Base URLs of the servers, first one first. */
class Host : ArrayList<String>()
