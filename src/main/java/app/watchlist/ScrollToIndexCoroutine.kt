/*
 * Restores a saved scroll position by jumping the list, without animation, to the stored first
 * visible item index and its pixel offset.
 */
package app.watchlist

import androidx.compose.foundation.lazy.LazyListState

internal class ScrollToIndexCoroutine(
    private val viewModel: LazyListState,
    private val scrollState: WatchlistViewState
) {
    suspend fun scroll() {
        val index = scrollState.firstVisibleItemIndex
        val offset = scrollState.firstVisibleItemOffset
        viewModel.scrollToItem(index, offset)
    }
}
