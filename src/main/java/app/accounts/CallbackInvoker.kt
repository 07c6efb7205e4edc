/*
 * Wraps a callback as a function object; invoking it runs the callback.
 */
package app.accounts

class CallbackInvoker(private val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        callback()
    }
}
