/*
 * Asks the view model's repository to remove one product by id, always from the watchlist id
 * "default".
 */
package app.watchlist

import com.bralatro.mobile.android.invest.presentation.features.watchlist.WatchlistViewModel

internal suspend fun removeProduct(
    viewModel: WatchlistViewModel,
    productId: String,
) {
    viewModel.repository.removeProduct(
        productId = productId,
        watchlistId = "default",
    )
}
