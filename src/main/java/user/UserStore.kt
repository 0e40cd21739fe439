/*
 * Returns AppData.userInfo as it stands at the time of the call.
 */
package user

import appdata.AppData

object UserStore {
    fun getUserInfo() = AppData.userInfo
}
