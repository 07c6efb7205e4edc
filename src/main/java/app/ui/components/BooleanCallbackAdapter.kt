/*
 * Forwards each Boolean it receives unchanged to the wrapped callback.
 */
package app.ui.components

import kotlin.Unit

class BooleanCallbackAdapter(private val callback: (Boolean) -> Unit) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        callback(value)
    }
}
