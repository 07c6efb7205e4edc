/*
 * Wraps a no-argument callback; invoking the wrapper simply runs it.
 */
package app.assetdetails

class InvokeUnitLambda(private val callback: () -> Unit) : Function0<Unit> {
    override fun invoke() {
        callback()
    }
}
