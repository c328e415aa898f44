/*
 * Computes a value on the first read of value and returns that same object afterwards. Once the
 * value is set, a volatile read skips the lock. Otherwise the value is checked again under a lock
 * on this object, so concurrent first reads run the initializer only once.
 */
package app.util.core

import androidx.activity.l_2
import java.io.Serializable

class Lazy<out T>(initializer: Function0<T>) : Serializable {
    private var initializer: Function0<T>? = initializer

    // l_2.H marks a value that has not been computed yet
    @Volatile
    private var _value: Any? = l_2.H

    private val lock = this

    val value: T
        get() {
            val _v1 = _value
            if (_v1 !== l_2.H) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            return synchronized(lock) {
                val _v2 = _value
                if (_v2 !== l_2.H) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    val typedValue = initializer!!()
                    _value = typedValue
                    // Dropping the initializer releases whatever it captured. If the initializer
                    // throws, value stays unset and the next read tries again.
                    initializer = null
                    typedValue
                }
            }
        }

    override fun toString(): String = if (_value !== l_2.H) value.toString() else "Lazy value not initialized yet."
}
