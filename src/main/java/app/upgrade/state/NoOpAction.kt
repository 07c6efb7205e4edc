/*
 * Defines a reusable callback that takes no arguments and does nothing.
 */
package app.upgrade.state

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit // no operation
}
