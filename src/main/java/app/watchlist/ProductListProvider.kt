/*
 * Maps the rows currently visible in the list to their loaded watchlist items.
 */
package app.watchlist

import androidx.compose.foundation.lazy.LazyListState
import androidx.paging.compose.LazyPagingItems
import presentation.util.isRefreshing
import presentation.util.getItemAt

internal class ProductListProvider(
    private val viewModel: LazyListState,
    private val productState: LazyPagingItems<WatchlistProductViewState>
) : () -> List<WatchlistProductViewState> {
    override fun invoke(): List<WatchlistProductViewState> {
        // While scrolling or refreshing it returns an empty list, so callers see no visible items
        // during those transitions.
        if (viewModel.isScrollInProgress || productState.isRefreshing()) {
            return emptyList()
        }

        return viewModel.layoutInfo
            .visibleItemsInfo
            .mapNotNull { productState.getItemAt(it.index) }
    }
}
