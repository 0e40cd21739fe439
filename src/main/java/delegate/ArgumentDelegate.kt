package delegate

import androidx.fragment.app.Fragment

import kotlin.reflect.KProperty

/** A fragment argument read by [resolver] each time the property is read. */
class ArgumentDelegate<T>(private val resolver: (Fragment?, KProperty<*>) -> T) {
    operator fun getValue(thisRef: Fragment?, property: KProperty<*>): T = resolver(thisRef, property)
}
