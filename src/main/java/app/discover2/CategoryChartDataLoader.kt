/*
 * Fills in a price chart for every product of a category. Each product's price update is fetched
 * concurrently in the caller's scope, and the result is a copy of the category holding the updated
 * products.
 */
package app.discover2

import chart2.ChartRanges
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.firstOrNull

class CategoryChartDataLoader(
    private val category: DiscoverCategory.CategoryWithProducts,
    private val useCase: GroupCategoryProductsUseCase,
) {
    suspend fun load(scope: CoroutineScope): DiscoverCategory.CategoryWithProducts {
        val jobs = category.products.map { product ->
            scope.async { ProductChartLoader(useCase, product).load() }
        }
        // awaitAll returns results in the same order as the products list and rethrows if any job
        // fails.
        return category.copy(products = jobs.awaitAll())
    }

    private class ProductChartLoader(
        private val useCase: GroupCategoryProductsUseCase,
        private val product: DiscoverCategoryProduct,
    ) {
        suspend fun load(): DiscoverCategoryProduct {
            val range = product.chartRange ?: ChartRanges.day
            val response = useCase.pricesRepository.getPricesUpdate(product.id, range).firstOrNull()
            // A missing or failed price update leaves the product unchanged
            return response?.map { product.copy(priceChart = it) }?.getOrNull() ?: product
        }
    }
}
