/*
 * Reads a Type fragment argument stored under the delegated property's name. It reads it as
 * Parcelable when Type implements that interface and as Serializable otherwise. defaultValue is
 * returned if the fragment, its arguments or a matching value is absent.
 */
package com.lanrorex.lvd.ui.home

import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.lanrorex.lvd.bean.Type
import kotlin.reflect.KProperty

class TypeArgumentResolver(private val defaultValue: Type) :
    (Fragment?, KProperty<*>) -> Type {
    override fun invoke(thisRef: Fragment?, property: KProperty<*>): Type {
        val key = property.name
        if (Parcelable::class.java.isAssignableFrom(Type::class.java)) {
            return thisRef?.arguments?.getParcelable<Parcelable>(key) as? Type ?: defaultValue
        } else {
            return thisRef?.arguments?.getSerializable(key) as? Type ?: defaultValue
        }
    }
}
