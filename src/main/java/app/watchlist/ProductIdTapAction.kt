/*
 * Wraps a tap callback so that invoking it passes the bound product's productId.
 */
package app.watchlist

private class ProductIdTapAction(
    private val onItemTap: (String) -> Unit,
    private val product: WatchlistProductViewState,
) : () -> Unit {
    override fun invoke() {
        onItemTap(product.productId)
    }
}
