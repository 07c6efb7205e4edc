/*
 * Wraps two repository queries in cold flows and turns nullable paging, filter and sort arguments
 * into the defaults the repository expects.
 */
package app.discover2

import app.model.ChartRange2
import app.model.SortOrder
import app.products.ProductsRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class CategoryProductsWithPriceUseCase(
    private val productsRepository: ProductsRepository
) {

    /** The category's products page by page, each collection requesting the page again. */
    fun categoryProducts(
        categoryId: String,
        size: Int,
        from: String?,
        filter: String?,
        sortBy: String?,
        sortDirection: SortOrder?,
        timeframe: ChartRange2?,
    ): Flow<Result<List<DiscoverCategoryProduct>>> = flow {
        // This runs only when the flow is collected and emits exactly one Result. A null filter or
        // sortBy becomes an empty string, a null direction becomes DESC and a null timeframe
        // becomes ONE_DAY.
        emit(
            productsRepository.categoryProducts(
                categoryId, size, from, filter.orEmpty(), sortBy.orEmpty(),
                sortDirection ?: SortOrder.DESC, timeframe ?: ChartRange2.ONE_DAY,
            )
        )
    }

    operator fun invoke(
        categoryId: String,
        productCount: Int,
        pageSize: String,
        currencyToConvertTo: String,
        pageIndex: String? = null,
        sortOrder: ChartRange2? = null,
        sortType: SortOrder
    ) = flow {
        // Uses the same single-emission pattern around placeOrder: a null pageIndex is sent as an
        // empty string and a null sortOrder as ONE_DAY.
        emit(
            productsRepository.placeOrder(
                categoryId,
                pageSize,
                productCount,
                currencyToConvertTo,
                pageIndex.orEmpty(),
                sortType,
                sortOrder ?: ChartRange2.ONE_DAY
            )
        )
    }
}
