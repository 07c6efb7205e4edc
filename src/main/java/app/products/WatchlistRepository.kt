/*
 * Loads watchlist pages from the remote API, adds batch prices to each entry, and keeps a local
 * watchlist table in step when products are added, removed or repriced. Every network call goes
 * through the retry strategy inside runCatchingCancellable. Only watchlist hands failures back as
 * a Result; isProductInWatchlist turns them into false, and the other public methods drop them.
 * Adding a product writes the local row first and then the remote entry.
 */
package app.products

import app.auth.InvestApi
import app.core.runCatchingCancellable
import app.retry.NetworkErrorRetryStrategy
import app.retry.withRetry
import com.bralatro.mobile.android.invest.data.api.model.WatchlistProductDTO
import com.bralatro.mobile.android.invest.data.db.SinatraDb
import invest.product.Product
import invest.product.WatchlistPage
import watchlist2.WatchlistProductPriceUpdate

class WatchlistRepository(
    private val sinatraApi: InvestApi,
    internal val db: SinatraDb,
    private val networkErrorRetryStrategy: NetworkErrorRetryStrategy
) {

    internal val api: InvestApi get() = sinatraApi

    suspend fun watchlist(
        from: String?,
        watchlistId: String
    ): Result<WatchlistPage> = runCatchingCancellable {
        val response = networkErrorRetryStrategy.withRetry {
            sinatraApi.getWatchlistProducts(
                from = from,
                watchlistId = watchlistId
            )
        }
        // A null body makes the returned Result a failure rather than throwing to the caller.
        val priceUpdates = response.body() ?: throw Exception("Watchlist request failed")
        if (priceUpdates.isEmpty()) {
            // Returns early so that no price request is sent for an empty page.
            return@runCatchingCancellable WatchlistPage.EMPTY
        }
        // All ids go in one request, comma-joined, so two products a and b become "a,b".
        val productIds = priceUpdates.joinToString(",") { it.product.id }
        val productPrices = networkErrorRetryStrategy.withRetry {
            sinatraApi.getBatchPrices(productIds)
        }
        // nextPage is null when the header is absent. One product with no entry in the price map
        // fails the whole page through requireNotNull.
        WatchlistPage(
            nextPage = response.raw().headers["x-cmc-next-from"],
            products = priceUpdates.map { priceUpdate ->
                val pricing = requireNotNull(productPrices[priceUpdate.product.id]) {
                    "Price for product ${priceUpdate.product.id} not found"
                }
                WatchlistProductDTO(
                    product = priceUpdate.product,
                    price = pricing
                )
            }
        )
    }

    suspend fun removeProduct(productId: String, watchlistId: String) {
        runCatchingCancellable {
            // The local delete sits inside the retried block, so each retry deletes again before
            // calling the API.
            networkErrorRetryStrategy.withRetry {
                db.watchlistDao().delete(productId, watchlistId)
                sinatraApi.removeWatchlistProduct(productId, watchlistId)
            }
        }
    }

    suspend fun addProduct(product: Product, watchlistId: String) {
        // A failure in the local insert is caught inside that helper, so the remote add still
        // runs.
        addProductToLocalWatchlist(product, watchlistId)
        runCatchingCancellable {
            networkErrorRetryStrategy.withRetry {
                sinatraApi.addWatchlistProduct(product.id, watchlistId)
            }
        }
    }

    suspend fun isProductInWatchlist(productId: String, watchlistId: String): Boolean {
        // Only an HTTP 204 counts as present. Any other code, or a failure that remains after
        // retries, gives false.
        return runCatchingCancellable {
            networkErrorRetryStrategy.withRetry {
                sinatraApi.getWatchlistProduct(productId, watchlistId)
            }
        }.getOrNull()?.raw()?.code == HTTP_NO_CONTENT
    }

    suspend fun updatePrices(priceUpdates: List<WatchlistProductPriceUpdate>) {
        runCatchingCancellable {
            val productIds = priceUpdates.joinToString(",") { it.productId }
            val productPrices = networkErrorRetryStrategy.withRetry {
                sinatraApi.getBatchPrices(productIds)
            }
            db.watchlistDao().update(priceUpdates.combineProductPrices(productPrices))
        }
    }

    private suspend fun addProductToLocalWatchlist(product: Product, watchlistId: String) {
        runCatchingCancellable {
            val productPrices = networkErrorRetryStrategy.withRetry {
                sinatraApi.getBatchPrices(product.id)
            }
            // A product missing from the price response gets no local row, yet addProduct still
            // adds it remotely.
            val productPrice = productPrices[product.id]
            if (productPrice != null) {
                val productEntity = toWatchlistEntity(product, productPrice, watchlistId)
                db.watchlistDao().insert(productEntity)
            }
        }
    }
}

private const val HTTP_NO_CONTENT = 204
