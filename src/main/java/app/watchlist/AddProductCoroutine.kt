/*
 * Adds the wrapped product to the watchlist with id "default" through the view model's repository;
 * add must be called from a coroutine.
 */
package app.watchlist

import com.bralatro.mobile.android.invest.presentation.features.watchlist.WatchlistViewModel
import invest.product.Product as Product2

internal class AddProductCoroutine(
    private val viewModel: WatchlistViewModel,
    private val product: Product2
) {

    suspend fun add() {
        viewModel.repository.addProduct(product = product, watchlistId = "default")
    }
}
