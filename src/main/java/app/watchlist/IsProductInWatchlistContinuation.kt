/*
 * Asks the repository whether the product is in the "default" watchlist, then stores the answer
 * and clears the checking flag.
 */
package app.watchlist

import com.bralatro.mobile.android.invest.presentation.features.watchlist.WatchlistViewModel

internal suspend fun isProductInWatchlist(viewModel: WatchlistViewModel, productId: String) {
    val inWatchlist = viewModel.watchlistRepository.isProductInWatchlist(productId, "default")
    viewModel.setState { state: WatchlistViewState ->
        state.copy(isCheckingProduct = false, isProductInWatchlist = inWatchlist)
    }
}
