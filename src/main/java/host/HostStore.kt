package host

import com.lanrorex.lvd.bean.Host
import com.rnvgnqca.chj.R

import core.AppContext

import storage.stored

object HostStore {
    var host: Host by stored(Host())
    var backupHosts: Host by stored(Host())

    /** The URLs of the host lists, AES-encrypted with NetManager.aesKey (setting backup_host_data). */
    val backupHostData: String
        get() = AppContext.getContext().getString(R.string.backup_host_data)
}
