/*
 * Pushes the current snapshot of the results state to the callback once per call.
 */
package app.watchlist

import androidx.compose.runtime.State

private suspend fun WatchlistResultsUpdate(
    onResults: (List<WatchlistProductViewState>) -> Unit,
    resultsState: State<List<WatchlistProductViewState>>,
) {
    onResults(resultsState.value)
}
