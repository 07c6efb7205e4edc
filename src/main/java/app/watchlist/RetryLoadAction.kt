/*
 * Lets a retry handler re-trigger loading of the paged watchlist items.
 */
package app.watchlist

import androidx.paging.compose.LazyPagingItems

class RetryLoadAction(
    private val listState: LazyPagingItems<WatchlistProductViewState>,
) : () -> Unit {
    override fun invoke() {
        listState.retry()
    }
}
