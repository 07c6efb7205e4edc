/*
 * State reducer that copies the state with isProductInWatchlist set to true.
 */
package app.watchlist

internal object SetStateFlagsTrue : (WatchlistViewState) -> WatchlistViewState {
    override fun invoke(state: WatchlistViewState): WatchlistViewState {
        return state.copy(isProductInWatchlist = true)
    }
}
