/*
 * Renders one paged watchlist entry, with a position style derived from its index and the current
 * item count.
 */
package app.watchlist

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.paging.compose.LazyPagingItems
import com.bralatro.mobile.android.invest.presentation.features.watchlist.SwipeableWatchListItem
import app.ui.components.ListPosition

@Composable
private fun WatchlistItemsContent(
    items: LazyPagingItems<WatchlistProductViewState>,
    index: Int,
    product: WatchlistProductViewState,
    onSelect: (String) -> Unit,
    onRemove: (String) -> Unit,
) {
    // Keying by productId keeps each row's composition state with its product when items shift or
    // are removed.
    key(product.productId) {
        // This depends on itemCount, so the style is recomputed when a new page changes the count.
        val style = ListPosition.from(index, items.itemCount)
        SwipeableWatchListItem(
            product = product,
            style = style,
            onSelect = onSelect,
            onRemove = onRemove,
        )
    }
}
