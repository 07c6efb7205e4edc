/*
 * Starts a coroutine in the given scope that scrolls the list to the position saved in the
 * watchlist view state; invoke returns without waiting for the scroll.
 */
package app.watchlist

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class LaunchScrollToIndex(
    private val scope: CoroutineScope,
    private val viewModel: LazyListState,
    private val scrollState: WatchlistViewState
) : () -> Unit {
    override fun invoke() {
        scope.launch { ScrollToIndexCoroutine(viewModel, scrollState).scroll() }
    }
}
