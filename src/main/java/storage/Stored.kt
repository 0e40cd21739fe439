/*
 * Persists properties and lists in MMKV as Gson JSON. stored captures the full generic type
 * through a TypeToken, so StoredProperty can decode nested types. Every get decodes from the store
 * and every set encodes, with no cache in between. storedList returns a StoredList that loads its
 * ArrayList on first access and rewrites the whole JSON after each add, remove or set.
 */
package storage

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A store field kept in MMKV as JSON under "Owner.field", read back after a restart; [kv] is the store it is kept in. */
inline fun <reified T> stored(default: T, noinline kv: () -> MMKV = { StorageHolder.mmkv }): ReadWriteProperty<Any, T> =
    StoredProperty(default, object : TypeToken<T>() {}.type, kv)

/**
 * kv is a function, so the MMKV instance is looked up at each access, not at construction.
 */
class StoredProperty<T>(private val default: T, private val type: Type, private val kv: () -> MMKV = { StorageHolder.mmkv }) : ReadWriteProperty<Any, T> {
    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        val json = kv().decodeString(key(thisRef, property)) ?: return default
        return Gson().fromJson(json, type)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        kv().encode(key(thisRef, property), Gson().toJson(value, type))
    }

    // PlayerSettings.hard is kept under "PlayerSettings.hard". Only the simple class name is used,
    // so two owners with the same simple name share keys.
    private fun key(thisRef: Any, property: KProperty<*>) = thisRef.javaClass.simpleName + "." + property.name
}

/** A list kept in MMKV as JSON; every change is written back. */
inline fun <reified E> storedList(key: String): MutableList<E> = StoredList(key, object : TypeToken<ArrayList<E>>() {}.type)

class StoredList<E>(private val key: String, private val type: Type) : AbstractMutableList<E>() {
    // Loaded once per StoredList instance; a later instance for the same key reads what earlier
    // ones saved.
    private val items: ArrayList<E> by lazy {
        StorageHolder.mmkv.decodeString(key)?.let { Gson().fromJson<ArrayList<E>>(it, type) } ?: ArrayList()
    }

    override val size get() = items.size
    override fun get(index: Int): E = items[index]
    // Bulk edits such as removeAll go through these single-element calls, so each of their steps
    // rewrites the stored JSON.
    override fun add(index: Int, element: E) = items.add(index, element).also { save() }
    override fun removeAt(index: Int): E = items.removeAt(index).also { save() }
    override fun set(index: Int, element: E): E = items.set(index, element).also { save() }

    private fun save() {
        StorageHolder.mmkv.encode(key, Gson().toJson(items, type))
    }
}
