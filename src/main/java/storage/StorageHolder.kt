/*
 * Keeps one shared default MMKV store, created when the object first loads and replaceable through
 * the var.
 */
package storage

import com.tencent.mmkv.MMKV

object StorageHolder {
    var mmkv = MMKV.defaultMMKV()
}
