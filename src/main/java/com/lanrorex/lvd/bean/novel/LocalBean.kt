package com.lanrorex.lvd.bean.novel

import java.io.File

/** A listing of text files or folders, and how many of them are checked. */
class LocalBean {
    var list: List<FileTxtBean> = ArrayList()

    val selCount get() = list.count { it.fileCheck }
}

class FileTxtBean {
    var fileCheck = false
    var mFile: File? = null
    /** 0 a folder, 1 a file of a folder, 2 a file of the scan. */
    var type = 0
    var local = false

    val isLocal get() = local
    val name get() = mFile?.name.orEmpty()
    val isDir get() = mFile?.isDirectory == true
    val info get() = mFile?.let { if (it.isDirectory) "${it.list()?.size ?: 0}项" else util.FormatUtils.formatSize(it.length()) }.orEmpty()
}
