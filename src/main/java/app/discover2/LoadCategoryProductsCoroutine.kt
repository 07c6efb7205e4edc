/*
 * Emits a group's loading stages into a flow collector. A group without products gets the full
 * product fetch, while a group that already holds products only gets chart data and prices.
 */
package app.discover2

import app.discover2.DiscoverCategory.CategoryWithProducts
import kotlinx.coroutines.flow.FlowCollector

internal class LoadCategoryProductsCoroutine(
    private val group: CategoryWithProducts,
    private val useCase: GroupCategoryProductsUseCase,
) {
    suspend operator fun invoke(function: FlowCollector<CategoryWithProducts>) {
        if (group.products.isEmpty()) {
            useCase.loadCategoryProducts(group) { function.emit(it) }
        } else {
            useCase.loadCategoryProductDetails(group) { function.emit(it) }
        }
    }
}
