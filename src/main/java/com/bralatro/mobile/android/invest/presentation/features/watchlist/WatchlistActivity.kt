package com.bralatro.mobile.android.invest.presentation.features.watchlist

import app.presentation.core.ViewEffect

/**
 * What the watchlist view model reports after checking, adding or removing a product.
 */
sealed class WatchlistActivity : ViewEffect {
    data class IsProductInWatchlist(val isInWatchlist: Boolean) : WatchlistActivity()
    class ProductAddedToWatchlist : WatchlistActivity()
    class ProductRemovedFromWatchlist : WatchlistActivity()
}
