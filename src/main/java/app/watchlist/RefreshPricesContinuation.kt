/*
 * Forwards the price-update requests to the view model's updatePrices and adds no logic of its
 * own.
 */
package app.watchlist

import com.bralatro.mobile.android.invest.presentation.features.watchlist.WatchlistViewModel
import watchlist2.WatchlistProductPriceUpdate

internal suspend fun refreshPrices(viewModel: WatchlistViewModel, items: List<WatchlistProductPriceUpdate>) {
    viewModel.updatePrices(items)
}
