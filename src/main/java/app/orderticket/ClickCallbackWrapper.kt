/*
 * Wraps a no-argument click callback as a function object that simply forwards each invocation to
 * it.
 */
package app.orderticket

private class ClickCallbackWrapper(private val onClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClick.invoke()
    }
}
