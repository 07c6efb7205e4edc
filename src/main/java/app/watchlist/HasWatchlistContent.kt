/*
 * Reports whether the watchlist has anything to show: at least one loaded item, or a paging
 * refresh, append or error state the screen must render.
 */
package app.watchlist

import androidx.paging.compose.LazyPagingItems
import presentation.util.hasAnyError
import presentation.util.isAppending
import presentation.util.isRefreshing

internal class HasWatchlistContent(
    private val productState: LazyPagingItems<WatchlistProductViewState>
) : () -> Boolean {
    override fun invoke(): Boolean {
        // Only an empty list that is idle and error-free yields false.
        return productState.itemCount > 0 || productState.isRefreshing() ||
            productState.isAppending() || productState.hasAnyError()
    }
}
