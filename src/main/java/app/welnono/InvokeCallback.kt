/*
 * Forwards each call to the wrapped callback; FormPageBody stores one per onCtaClick.
 */
package app.welnono

class InvokeCallback(val onClick: () -> Unit) : () -> Unit {

    override fun invoke() {
        onClick()
    }
}
