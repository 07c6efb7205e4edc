/*
 * A no-argument callback that does nothing when invoked.
 */
package app.watchlist

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
