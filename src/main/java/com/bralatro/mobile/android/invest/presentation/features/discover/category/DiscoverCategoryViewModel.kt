/*
 * Drives one discover category screen. It builds its initial state from the category id and name
 * in the navigation arguments, loads the category, and pages its products 25 at a time by the
 * chosen sort. UI events arrive in handleEvent and start coroutines in viewModelScope, while the
 * loading steps are extension functions such as loadCategory and selectSorting. Product lists sent
 * with RefreshPricesAction flow through products into price ids, and each distinct id list starts
 * a price fetch whose result is reduced into state.
 */
package com.bralatro.mobile.android.invest.presentation.features.discover.category

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.discover2.CategoryProductsWithPriceUseCase
import app.navigation.decodeArgument
import app.presentation.core.ViewEvent
import app.presentation.core.ViewState
import app.products.ProductsRepository
import com.bralatro.mobile.android.invest.presentation.common.core.EventStateViewModel as BaseViewModel
import discover.category.DiscoverCategoryError
import discover.category.DiscoverCategoryViewState
import discover.category.LoadNextPageAction
import discover.category.PricesUpdateReducer as PricesReducer
import discover.category.RefreshPricesAction
import discover.category.LoadMoreAction as RetryAction
import discover.category.SetLoadingState as RetryStateReducer
import discover.category.SortByAction
import discover.category.SortingPageKeyViewState
import discover.category.loadCategory
import discover.category.loadCategoryProducts
import discover.category.error
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import discover.category.loadNextPage
import discover.category.observeSortingPages
import discover.category.onProductsError
import discover.category.reloadProducts
import discover.category.selectSorting
import discover.category.toPriceIds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class DiscoverCategoryViewModel(
    private val savedStateHandle: SavedStateHandle,
    internal val repository: ProductsRepository,
    private val productRepository: CategoryProductsWithPriceUseCase,
) : BaseViewModel<ViewEvent, DiscoverCategoryViewState>() {

    /**
     * Lazy, so the id is read from uiState on first access and then kept; later state changes do
     * not alter it.
     */
    internal val selectedCategoryId = lazy { (uiState.value as DiscoverCategoryViewState).categoryId }
    /**
     * Starts null, before any sort has been chosen.
     */
    internal val selectedSort = MutableStateFlow<SortingPageKeyViewState?>(null)
    /**
     * Set by RefreshPricesAction and emptied by a new sort. It starts empty, so no prices are requested before the
     * first such event.
     */
    internal val products = MutableStateFlow<List<Any>>(emptyList())

    init {
        viewModelScope.launch { observeSortingPages() }
        // distinctUntilChanged drops new product lists that yield the same ids, so prices are not
        // fetched again for them.
        val priceIds = products
            .mapLatest { products -> products.toPriceIds() }
            .distinctUntilChanged()
        // mapLatest cancels a price fetch still running when new ids arrive, and the fetch runs on
        // Dispatchers.IO.
        observe(
            priceIds
                .mapLatest { ids -> loadPrices(ids) }
                .flowOn(Dispatchers.IO),
        )
        viewModelScope.launch { loadCategory() }
    }

    // One page of 25 products of the selected category, starting at the page key and sorted by the selected parameter.
    internal fun buildProductsFlow(sortParams: SortingPageKeyViewState) =
        productRepository.categoryProducts(
            selectedCategoryId.value,
            25,
            sortParams.nextPageKey,
            null,
            sortParams.selectedSortParam?.value,
            null,
            null,
        )
            .distinctUntilChanged()
            .onEach { loadCategoryProducts(it) }
            .flowOn(Dispatchers.IO)
            .catch { error -> onProductsError(error) }

    // Prices are only requested for a non-empty list; failures leave the state unchanged.
    private suspend fun loadPrices(ids: List<String>) {
        val requestedIds = ids.takeIf { it.isNotEmpty() } ?: return
        // On success, PricesReducer merges the fetched prices into the current state.
        repository.fetchPrices(requestedIds).onSuccess { prices ->
            setState(PricesReducer(prices))
        }
    }

    /**
     * Events that match no branch are ignored.
     */
    override fun handleEvent(event: ViewEvent) {
        when (event) {
            is RetryAction -> {
                // A retry does nothing unless the state holds an error.
                val error = (uiState.value as DiscoverCategoryViewState).error
                if (error != null) {
                    // The loading state is set first. Then only the failed step runs again: a
                    // category error reloads the category, and a products error reloads the
                    // products.
                    setState(RetryStateReducer)
                    when (error) {
                        is DiscoverCategoryError.Category ->
                            viewModelScope.launch { loadCategory() }

                        is DiscoverCategoryError.Products ->
                            viewModelScope.launch { reloadProducts() }
                    }
                }
            }

            is SortByAction ->
                viewModelScope.launch { selectSorting(event.param) }

            is LoadNextPageAction ->
                viewModelScope.launch { loadNextPage() }

            is RefreshPricesAction ->
                products.update { event.products }
        }
    }

    /**
     * Both arguments are required; if either is missing, requireNotNull throws
     * IllegalArgumentException with its message while the initial state is built.
     */
    override fun createInitialState(): DiscoverCategoryViewState {
        val categoryId = decodeArgument(
            8,
            requireNotNull(savedStateHandle.get<String>("discover_category_id")) { "Missing categoryId" },
        )
        val categoryName = decodeArgument(
            8,
            requireNotNull(savedStateHandle.get<String>("discover_category_name")) { "Missing categoryName" },
        )
        // Only the id and name differ from DEFAULT.
        return DiscoverCategoryViewState.DEFAULT.copy(
            categoryId = categoryId,
            categoryName = categoryName,
        )
    }

}
