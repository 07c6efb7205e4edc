/*
 * Function object that reads one fixed product from the repository's database on each call. The
 * result may be null.
 */
package app.products

class ProductPriceGetter(
    private val repository: WatchlistRepository,
    private val productId: String,
) : () -> Product? {
    override fun invoke() = repository.database.productDao().getProduct(productId)
}
