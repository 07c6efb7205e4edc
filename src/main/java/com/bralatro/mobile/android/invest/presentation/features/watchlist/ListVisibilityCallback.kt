/*
 * Click handler that passes the captured state's watchlist-membership flag to the given callback.
 */
package com.bralatro.mobile.android.invest.presentation.features.watchlist

import app.watchlist.WatchlistViewState

class ListVisibilityCallback(
    private val onVisibilityChanged: (Boolean) -> Unit,
    private val state: WatchlistViewState
) : () -> Unit {
    override fun invoke() {
        // Reads the state captured at construction, so the flag is only as fresh as this instance.
        onVisibilityChanged(state.isProductInWatchlist)
    }
}
