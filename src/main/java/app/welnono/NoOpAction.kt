/*
 * Shared no-argument callback that does nothing, for slots that require a handler.
 */
package app.welnono

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
