/*
 * Loads the products of a discover category group and reports ever more complete copies of the
 * group through a suspend callback. The product fetch reports either an error-flagged copy or a
 * copy with products, then hands off to detail loading. Detail loading fetches chart data (chart
 * widgets only) and batch prices at the same time. It reports once after chart data and once more
 * with prices applied.
 */
package app.discover2

import app.chart.PriceChartDataRepository
import app.discover2.DiscoverCategory.CategoryWithProducts
import app.model.WidgetType
import app.products.ProductsRepository
import app.products.applyBatchPrices
import com.bralatro.mobile.android.invest.data.api.model.BatchProductPriceDTO
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

class GroupCategoryProductsUseCase(
    private val productsRepository: ProductsRepository,
    internal val pricesRepository: PriceChartDataRepository,
) {

    suspend fun loadCategoryProducts(
        group: CategoryWithProducts,
        action: suspend (CategoryWithProducts) -> Unit,
    ) {
        // Page size depends on the widget: THREE_ITEMS asks for 9, CHART for 6 and any other type
        // for 25.
        val size = when (group.displayType) {
            WidgetType.THREE_ITEMS -> 9
            WidgetType.CHART -> 6
            else -> 25
        }
        productsRepository.categoryProducts(
            categoryId = group.categoryId,
            size = size,
        ).onFailure {
            // On failure only the flagged copy is reported, and no detail loading follows.
            action(group.copy(errorLoadingProducts = true))
        }.onSuccess {
            val newGroup = group.copy(
                products = it,
            )
            action(newGroup)
            // One successful load can call the callback up to three times.
            loadCategoryProductDetails(newGroup) { action(it) }
        }
    }

    suspend fun loadCategoryProductsPrice(group: CategoryWithProducts): Map<String, BatchProductPriceDTO> {
        return productsRepository
            .productsPrice(group.products.map { it.id })
            .getOrElse { emptyMap() }
    }

    suspend fun loadCategoryProductDetails(
        group: CategoryWithProducts,
        function: suspend (CategoryWithProducts) -> Unit,
    ): Unit = coroutineScope {
        // With no products, the callback is never called.
        if (group.products.isEmpty()) return@coroutineScope

        val chartData = async {
            if (group.displayType != WidgetType.CHART) return@async group
            // Chart widgets additionally need chart data for each product
            coroutineScope {
                val products = group.products
                    .map { product -> async { pricesRepository.chartData(product) } }
                    .awaitAll()
                group.copy(products = products)
            }
        }
        // Prices load in parallel with chart data but are awaited only after the first report.
        val pricesDeferred = async { loadCategoryProductsPrice(group) }

        val currentGroup = chartData.await()
        function(currentGroup)
        val productsWithPrices = applyBatchPrices(
            currentGroup.products,
            pricesDeferred.await(),
        )
        function(
            currentGroup.copy(
                products = productsWithPrices,
            )
        )
    }
}
