/*
 * Acts as a no-argument action that forwards its destination to the callback, or does nothing when
 * the callback is null.
 */
package nortefen.ui

class OpenDestinationAction(
    private val destination: String,
    private val callback: ((destination: String) -> Unit)?
) : () -> Unit {
    override operator fun invoke() {
        callback?.invoke(destination)
    }
}
