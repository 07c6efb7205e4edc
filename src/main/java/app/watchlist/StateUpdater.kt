/*
 * Returns a copy of the view state with isCheckingProduct set to true.
 */
package app.watchlist

internal object StateUpdater : (WatchlistViewState) -> WatchlistViewState {
    override fun invoke(state: WatchlistViewState): WatchlistViewState {
        return state.copy(isCheckingProduct = true)
    }
}
