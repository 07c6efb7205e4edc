package app.watchlist

import com.bralatro.mobile.android.invest.presentation.features.watchlist.WatchlistViewModel

/**
 * Emits [SentinelValue] as an effect each time the price plan changes.
 */
internal suspend fun refreshListWhenPricePlanChanges(viewModel: WatchlistViewModel) {
    // Suspends while the plan flow is active. The plan value itself is ignored.
    viewModel.pricePlanRepository.pricePlan.collect {
        viewModel.setEffect { SentinelValue }
    }
}
