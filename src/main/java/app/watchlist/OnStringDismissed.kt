/*
 * A string callback that ignores its argument and does nothing.
 */
package app.watchlist

internal object OnStringDismissed : (String) -> Unit {
    override fun invoke(p1: String) {
    }
}
