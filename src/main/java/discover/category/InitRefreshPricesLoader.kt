/*
 * Hands a price refresh for the given products to the view model's fetchProductsFor.
 */
package discover.category

import app.discover2.DiscoverCategoryProduct
import com.bralatro.mobile.android.invest.presentation.features.discover.category.DiscoverCategoryViewModel

private suspend inline fun DiscoverCategoryViewModel.InitRefreshPricesLoader(products: List<DiscoverCategoryProduct>) {
    fetchProductsFor(products)
}
