package discover.category

import app.discover2.DiscoverCategoryProduct
import app.presentation.core.ViewEvent
import com.bralatro.mobile.android.invest.data.api.model.ProductCategorySortParams
import com.bralatro.mobile.android.invest.presentation.features.discover.category.DiscoverCategoryViewModel

/** The screen's events that carry a value. */
sealed interface DiscoverCategoryViewEvent : ViewEvent {
    data class SortByAction(val param: ProductCategorySortParams?) : DiscoverCategoryViewEvent
}

typealias SortByAction = DiscoverCategoryViewEvent.SortByAction

typealias RefreshPricesAction = RefreshPrices

/** Why the category could not be shown: its details (Category) or its first products (Products) failed. */
sealed interface DiscoverCategoryError {
    interface Category : DiscoverCategoryError
    interface Products : DiscoverCategoryError
}

val DiscoverCategoryViewState.error: DiscoverCategoryError? get() = errorState as? DiscoverCategoryError

/** Ids of the listed products, in list order, for the batch prices request. */
fun List<Any>.toPriceIds(): List<String> = filterIsInstance<DiscoverCategoryProduct>().map { it.id }

suspend fun DiscoverCategoryViewModel.loadCategory() = LoadCategoryDetailsLoader()

suspend fun DiscoverCategoryViewModel.loadCategoryProducts(result: Result<List<DiscoverCategoryProduct>>) {
    LoadCategoryProductsLoader(result)
    result.onSuccess { ProductsLoadedHandler(this)(uiState.value.products) }
}

/**
 * Loads the category's products sorted by [param]; a category without sort options loads them unsorted. The listed
 * products (and their prices) are cleared, so the new list's prices load even where it holds the same ids.
 */
fun DiscoverCategoryViewModel.selectSortingParam(param: ProductCategorySortParams?) {
    products.value = emptyList()
    if (param != null) {
        SelectSortingParamContinuation(this, param)()
    } else {
        setState(SelectSortingParamContinuation.ClearSortingState)
        selectedSort.value = SortingPageKeyViewState(selectedSortParam = null, nextPageKey = null)
    }
}

fun DiscoverCategoryViewModel.selectSorting(param: ProductCategorySortParams?) = selectSortingParam(param)

suspend fun DiscoverCategoryViewModel.observeSortingPages() = ObserveSortParamsCoroutine(this)()

suspend fun DiscoverCategoryViewModel.reloadProducts() = RetryLastRequestContinuation(this)()

fun DiscoverCategoryViewModel.loadNextPage() = LoadNextPageAction(this)()

fun DiscoverCategoryViewModel.retryLastRequest() = setEvent(LoadMoreAction)

/** A failed products page shows the error only while no products are listed. */
fun DiscoverCategoryViewModel.onProductsError(error: Throwable) {
    setState {
        copy(isLoading = false, errorState = if (products.isEmpty()) CategoryLoadState.Filled else errorState)
    }
}

/** Asks for the prices of [list]; the view model loads them when the ids change. */
internal fun DiscoverCategoryViewModel.fetchProductsFor(list: List<DiscoverCategoryProduct>) {
    products.value = list
}
