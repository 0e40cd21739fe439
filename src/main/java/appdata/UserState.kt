package appdata

object UserState {
    /** A logged-in member (lifetime, agent, or a VIP expiry in seconds still ahead) sees no ads. */
    fun isAdFree(): Boolean {
        val user = AppData.userInfo
        if (user.account.isEmpty()) return false
        if (user.vip == "999999999" || user.vip == "888888888") return true
        return (user.vip.toLongOrNull() ?: 0L) * 1000 > System.currentTimeMillis()
    }
}
