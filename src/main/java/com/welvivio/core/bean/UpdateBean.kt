/*
 * Holds one update's version, content, update URL, gxfs and force flag.
 */
package com.welvivio.core.bean

data class UpdateBean(
    var version: String = "",
    var content: String = "",
    var updateUrl: String = "",
    var gxfs: String = "",
    var isForce: Boolean = false
)
