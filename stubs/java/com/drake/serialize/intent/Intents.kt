// Stand-in for drake Serialize (not served): Intent extras from pairs, opening an activity with them,
// and properties that read and write a Fragment's arguments or an Activity's extras by name.
package com.drake.serialize.intent

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

fun Intent.putExtras(vararg params: Pair<String, Any?>): Intent = if (params.isEmpty()) this else putExtras(bundleOf(*params))

inline fun <reified A : Activity> Context.openActivity(vararg params: Pair<String, Any?>) {
    val intent = Intent(this, A::class.java).putExtras(*params)
    if (this !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivity(intent)
}

inline fun <reified A : Activity> Fragment.openActivity(vararg params: Pair<String, Any?>) =
    startActivity(Intent(requireContext(), A::class.java).putExtras(*params))

fun <T> Fragment.bundle(defValue: T? = null, name: String? = null): ReadWriteProperty<Fragment, T> =
    BundleDelegate(defValue, name, { arguments }, { arguments = (arguments ?: Bundle()).apply { putAll(it) } })

fun <T> Activity.bundle(defValue: T? = null, name: String? = null): ReadWriteProperty<Activity, T> =
    BundleDelegate(defValue, name, { intent?.extras }, { intent.putExtras(it) })

private class BundleDelegate<R, T>(
    private val defValue: T?,
    private val name: String?,
    private val read: R.() -> Bundle?,
    private val write: R.(Bundle) -> Unit
) : ReadWriteProperty<R, T> {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: R, property: KProperty<*>): T = (thisRef.read()?.get(name ?: property.name) ?: defValue) as T

    override fun setValue(thisRef: R, property: KProperty<*>, value: T) = thisRef.write(bundleOf((name ?: property.name) to value))
}
