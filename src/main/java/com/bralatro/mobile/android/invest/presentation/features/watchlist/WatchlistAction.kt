/*
 * Events the watchlist screen sends to its view model: add, remove, check membership, list
 * visibility, saved scroll position and price updates.
 */
package com.bralatro.mobile.android.invest.presentation.features.watchlist

import app.presentation.core.ViewEvent
import invest.product.Product
import app.watchlist.WatchlistProductViewState

sealed class WatchlistAction : ViewEvent {
    data class AddProductToWatchlist(val product: Product) : WatchlistAction()
    /**
     * Removing and checking carry only the id, while adding carries the whole Product.
     */
    data class RemoveProductFromWatchlist(val productId: String) : WatchlistAction()
    data class CheckProduct(val productId: String) : WatchlistAction()
    data class UpdateListVisibility(val isListVisible: Boolean) : WatchlistAction()
    /**
     * These two values map onto the firstVisibleItemIndex and firstVisibleItemOffset fields that
     * SaveListStateReducer writes.
     */
    data class SaveListState(val firstVisibleItem: Int, val firstVisibleItemOffset: Int) : WatchlistAction()
    data class UpdateWatchlistPrices(val products: List<WatchlistProductViewState>) : WatchlistAction()
}
