/*
 * Wraps a no-argument callback as a function object that forwards every call to it.
 */
package goals.details.ui

internal class CancelDeleteAction(
    private val callback: () -> Unit
) : () -> Unit {
    override fun invoke() = callback()
}
