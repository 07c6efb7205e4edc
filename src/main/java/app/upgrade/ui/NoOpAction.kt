/*
 * A single shared no-argument action that returns Unit and does nothing else.
 */
package app.upgrade.ui

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
