/*
 * Wraps a no-argument callback as a function object that forwards each call to it.
 */
package app.orderticket

class InvokeUnitAction2(private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
