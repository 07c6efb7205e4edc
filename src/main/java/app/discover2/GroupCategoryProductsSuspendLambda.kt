package app.discover2

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import sp.s0_2

class GroupCategoryProductsUseCase {
    /**
     * Each category becomes its own inner flow. Nothing is fetched here.
     */
    operator fun invoke(
        categories: Flow<DiscoverCategory.CategoryWithProducts>
    ): Flow<Flow<DiscoverCategory.CategoryWithProducts>> =
        categories.map { category -> loadCategoryProducts(category) }

    private fun loadCategoryProducts(
        category: DiscoverCategory.CategoryWithProducts
    ): Flow<DiscoverCategory.CategoryWithProducts> = flow {
        // The category is re-emitted unchanged, in the context s0_2.b.
        emit(category)
    }.flowOn(s0_2.b)
}
