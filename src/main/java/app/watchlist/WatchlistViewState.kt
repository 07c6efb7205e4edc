/*
 * Holds the watchlist screen's flags plus the first visible item index and its offset.
 */
package app.watchlist

import app.presentation.core.ViewState

data class WatchlistViewState(
    val isCheckingProduct: Boolean,
    val isListVisible: Boolean,
    val isProductInWatchlist: Boolean,
    val firstVisibleItemIndex: Int,
    val firstVisibleItemOffset: Int,
) : ViewState {
    companion object {
        /**
         * The starting state has a product check in progress, the list hidden, the product absent,
         * and the list scrolled to the top.
         */
        val DEFAULT = WatchlistViewState(
            isCheckingProduct = true,
            isListVisible = false,
            isProductInWatchlist = false,
            firstVisibleItemIndex = 0,
            firstVisibleItemOffset = 0,
        )
    }
}
