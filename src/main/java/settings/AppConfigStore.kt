/*
 * String settings kept in MMKV through stored, each under "AppConfigStore.<property>" and empty
 * until written. Renaming a property changes its key, so a value saved under the old name no
 * longer loads.
 */
package settings

import storage.stored

object AppConfigStore {
    var shareUrl: String by stored("")
    var shareMsg: String by stored("")
    var artContent: String by stored("")
    var dmTxt: String by stored("")
    var dmUrl: String by stored("")
    var dmShow: String by stored("")
    var comment: String by stored("")
    var vipTime: String by stored("")
    var yqNumberYi: String by stored("")
    var yqTimeYi: String by stored("")
    var yqNumberEr: String by stored("")
    var yqTimeEr: String by stored("")
    var yqNumberSan: String by stored("")
    var yqTimeSan: String by stored("")
    var yqNumberSi: String by stored("")
    var rulecontent: String by stored("")
}
