/*
 * Wraps a no-argument action as a function object; each call is delegated to it.
 */
package app.orderticket

class UnitActionLambda(private val action: () -> Unit) : () -> Unit {
    override fun invoke() = action()
}
