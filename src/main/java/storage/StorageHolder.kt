package storage

import com.tencent.mmkv.MMKV

object StorageHolder {
    var instance = OwnerSentinel.instance
    /**
     * Runs when this object is first accessed, so MMKV must already be initialized.
     */
    var mmkv = MMKV.defaultMMKV()
}
