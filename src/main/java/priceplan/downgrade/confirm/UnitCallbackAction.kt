/*
 * Wraps a no-argument callback as a function object that just calls it.
 */
package priceplan.downgrade.confirm

class UnitCallbackAction(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
