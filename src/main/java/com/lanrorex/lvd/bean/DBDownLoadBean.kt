package com.lanrorex.lvd.bean

/** A downloaded video. */
class DBDownLoadBean
