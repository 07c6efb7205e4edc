/*
 * Turns a list of products into a RefreshPricesAction event on the view model. Its shape matches
 * the onItemsChanged callback of PagedLazyList.
 */
package discover.category

import app.discover2.DiscoverCategoryProduct
import com.bralatro.mobile.android.invest.presentation.features.discover.category.DiscoverCategoryViewModel

class ProductsLoadedHandler(
    private val viewModel: DiscoverCategoryViewModel
) : (List<DiscoverCategoryProduct>) -> Unit {
    override fun invoke(products: List<DiscoverCategoryProduct>): Unit = viewModel.setEvent(RefreshPricesAction(products))
}
