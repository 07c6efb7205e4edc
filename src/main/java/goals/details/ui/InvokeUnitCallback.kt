/*
 * Function object that calls the wrapped no-argument callback each time it is invoked.
 */
package goals.details.ui

internal class InvokeUnitCallback(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
