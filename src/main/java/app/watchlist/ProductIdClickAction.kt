/*
 * Adapts a product-id callback into a no-argument action bound to one product's productId.
 */
package app.watchlist

private class ProductIdClickAction(
    private val onItemClick: (String) -> Unit,
    private val product: WatchlistProductViewState,
) : () -> Unit {
    override fun invoke() {
        onItemClick(product.productId)
    }
}
