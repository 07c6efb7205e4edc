/*
 * Suspending callable that fetches prices for one fixed product through the repository's API.
 */
package app.products

class GetProductPricesSuspend(
    private val repository: WatchlistRepository,
    private val productId: String,
) {
    suspend operator fun invoke() = repository.api.getProductPrices(productId)
}
