package app.discover2

import app.model.ChartRange2
import app.model.SortOrder
import app.products.ProductsRepository
import kotlinx.coroutines.flow.flow

class CategoryProductsWithPriceUseCase(
    private val productsRepository: ProductsRepository
) {

    operator fun invoke(
        categoryId: String,
        productCount: Int,
        pageSize: String,
        currencyToConvertTo: String,
        pageIndex: String? = null,
        sortOrder: ChartRange2? = null,
        sortType: SortOrder
    ) = flow {
        // The flow is cold: the repository call runs again on every collection and emits one
        // result.
        emit(
            productsRepository.placeOrder(
                categoryId,
                pageSize,
                productCount,
                currencyToConvertTo,
                pageIndex,
                sortType,
                sortOrder
            )
        )
    }
}
