/*
 * Applies one page of product results to the view state. It appends products and tracks the end of
 * paging on success, and shows an error only when nothing is loaded yet.
 */
package discover.category

import app.discover2.DiscoverCategoryProduct
import com.bralatro.mobile.android.invest.presentation.features.discover.category.DiscoverCategoryViewModel

internal suspend inline fun DiscoverCategoryViewModel.LoadCategoryProductsLoader(result: Result<List<DiscoverCategoryProduct>>) {
    setState { copy(isLoading = false) }
    result.onSuccess { data ->
        setState {
            copy(
                products = products.plus(data),
                isEndOfPaginationReached = data.lastOrNull()?.nextPageKey == null || data.isEmpty()
            )
        }
    }.onFailure {
        // A failed later page keeps the rows already shown.
        if (uiState.value.products.isEmpty()) {
            setState { copy(errorState = CategoryLoadState.Filled) }
        }
    }
}
