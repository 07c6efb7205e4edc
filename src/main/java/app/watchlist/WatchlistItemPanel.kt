/*
 * Renders one watchlist row by passing the product, the list position style and both id callbacks
 * unchanged to SwipeableWatchListItem, which decides how selection and removal are triggered.
 */
package app.watchlist

import androidx.compose.runtime.Composable
import app.ui.components.ListPosition
import com.bralatro.mobile.android.invest.presentation.features.watchlist.SwipeableWatchListItem

@Composable
private fun WatchlistItemPanel(
    product: WatchlistProductViewState,
    style: ListPosition,
    onSelect: (String) -> Unit,
    onRemove: (String) -> Unit,
) {
    SwipeableWatchListItem(
        product = product,
        style = style,
        onSelect = onSelect,
        onRemove = onRemove,
    )
}
