/*
 * Function object that forwards each call to the wrapped callback.
 */
package app.presentation.filters

internal class InvokeUnitCallback(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
