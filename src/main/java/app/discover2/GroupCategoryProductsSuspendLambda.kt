/*
 * Acts as a suspend function from a products category to a cold flow, so it can be passed wherever
 * such a lambda is expected; invoke only builds the flow.
 */
package app.discover2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

class GroupCategoryProductsSuspendLambda(
    private val useCase: GroupCategoryProductsUseCase
) : suspend (DiscoverCategory.CategoryWithProducts) -> Flow<DiscoverCategory.CategoryWithProducts> {
    /**
     * Each category becomes its own inner flow.
     */
    override suspend fun invoke(
        category: DiscoverCategory.CategoryWithProducts
    ): Flow<DiscoverCategory.CategoryWithProducts> =
        loadCategoryProducts(category)

    /**
     * flowOn moves only this upstream work to IO, the collector keeps its own context, and loading
     * starts only when the flow is collected.
     */
    private fun loadCategoryProducts(
        category: DiscoverCategory.CategoryWithProducts
    ): Flow<DiscoverCategory.CategoryWithProducts> = flow {
        // Products (when missing), then details, load on Dispatchers.IO.
        LoadCategoryProductsCoroutine(category, useCase)(this)
    }.flowOn(Dispatchers.IO)
}
