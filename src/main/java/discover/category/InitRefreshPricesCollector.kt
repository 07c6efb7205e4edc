/*
 * Maps a list of products to their ids, keeping the list order.
 */
package discover.category

import app.discover2.DiscoverCategoryProduct

private suspend inline fun InitRefreshPricesCollector(products: List<DiscoverCategoryProduct>): List<String> =
    products.map { it.id }.toList()
