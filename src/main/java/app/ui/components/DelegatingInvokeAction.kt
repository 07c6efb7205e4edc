/*
 * Runs the stored body with the value captured at construction.
 */
package app.ui.components

import kotlin.Unit

class DelegatingInvokeAction<T>(
    private val body: (T) -> Unit,
    private val value: T
) : () -> Unit {
    override fun invoke() {
        body(value)
    }
}
