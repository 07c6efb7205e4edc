/*
 * A single shared no-argument callback that has no effect when invoked.
 */
package app.upgrade.ui

internal object EmptyCallback : () -> Unit {
    override fun invoke() = Unit
}
