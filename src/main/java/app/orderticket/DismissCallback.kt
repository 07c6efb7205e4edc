/*
 * Adapts a Boolean result callback into a no-argument dismiss action that always reports false.
 */
package app.orderticket

private class DismissCallback(private val onResult: (Boolean) -> Unit) : () -> Unit {
    override fun invoke() {
        onResult(false)
    }
}
