/*
 * Forwards each value of type T unchanged to the wrapped callback.
 */
package app.ui.components

import kotlin.Unit

class ConsumerWrapper<T>(private val callback: (T) -> Unit) : (T) -> Unit {
    override fun invoke(value: T) {
        callback(value)
    }
}
