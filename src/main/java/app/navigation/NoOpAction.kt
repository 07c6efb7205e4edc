/*
 * Callback that does nothing, for slots that require an action but need no behaviour.
 */
package app.navigation

internal object NoOpAction : () -> Unit {
    override fun invoke() {}
}
