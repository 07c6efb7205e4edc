/*
 * State reducer that copies the state with isProductInWatchlist set to false.
 */
package app.watchlist

internal object SetStateFlagsFalse : (WatchlistViewState) -> WatchlistViewState {
    override fun invoke(state: WatchlistViewState): WatchlistViewState {
        return state.copy(isProductInWatchlist = false)
    }
}
