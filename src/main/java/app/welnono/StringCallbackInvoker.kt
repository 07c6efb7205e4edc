/*
 * Forwards each string it receives, unchanged, to the wrapped onInput callback.
 */
package app.welnono

class StringCallbackInvoker(val onInput: (String) -> Unit) : (String) -> Unit {

    override fun invoke(value: String) {
        onInput(value)
    }
}
