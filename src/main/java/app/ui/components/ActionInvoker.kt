/*
 * Invokes a nullable callback, doing nothing when it is null.
 */
package app.ui.components

internal class ActionInvoker(
    private val onClick: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        onClick?.invoke()
    }
}
