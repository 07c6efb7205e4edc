/*
 * Turns discover screen events into DiscoverViewState updates, loading categories on creation and
 * on refresh. Selecting a tab sets it and fetches products only when its categories hold none.
 * Each fetched category is written back into every matching place across all tabs via setState.
 */
package com.bralatro.mobile.android.invest.presentation.features.discover

import androidx.lifecycle.viewModelScope
import app.discover2.DiscoverCategory
import app.discover2.DiscoverGroup
import app.discover2.GroupCategoryProductsSuspendLambda
import app.discover2.GroupCategoryProductsUseCase
import com.bralatro.mobile.android.invest.presentation.common.core.StateEventViewModel as BaseViewModel
import core.isGroupTab
import app.discover.DiscoverViewState
import app.discover.loadProductCategoriesCoroutine
import app.discover.refreshCategoryProductsCoroutine
import app.discover.SelectTabState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flattenMerge
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.products.ProductsRepository
import presentation.util.transformIf

class DiscoverViewModel(
    val marketDataRepo: ProductsRepository,
    val discoverRepository: GroupCategoryProductsUseCase,
) : BaseViewModel<DiscoverViewState, DiscoverEvent>() {
    init {
        // Starts the category load as soon as the view model exists, in viewModelScope.
        viewModelScope.launch { loadProductCategoriesCoroutine() }
    }

    override fun onEvent(event: DiscoverEvent) {
        when (event) {
            is DiscoverEvent.RefreshCategoryProducts -> {
                viewModelScope.launch { loadProductCategoriesCoroutine() }
            }
            is DiscoverEvent.Retry -> {
                // Idle without error refreshes on the IO dispatcher, and any error reloads
                // categories from scratch. Loading without error matches neither branch, so a
                // retry during a load is ignored.
                if (!uiState.value.isLoading && !uiState.value.isError) {
                    viewModelScope.launch(Dispatchers.IO) { refreshCategoryProductsCoroutine() }
                } else if (uiState.value.isError) {
                    viewModelScope.launch { loadProductCategoriesCoroutine() }
                }
            }
            is DiscoverEvent.SelectTab -> {
                // An out-of-range index yields null, and that null tab is still passed to
                // SelectTabState.
                val newTab = uiState.value.tabs.elementAtOrNull(event.tabIndex)
                setState(
                    SelectTabState(newTab)
                )
                // Load products data only when not already present.
                val hasNoData = if (newTab.isGroupTab()) {
                    // all on an empty list is true, so a group tab with no CategoryWithProducts
                    // counts as having no data. loadProducts then has nothing to fetch.
                    newTab.groups.flatMap { group ->
                        group.categories.filterIsInstance<DiscoverCategory.CategoryWithProducts>()
                    }.all { it.products.isEmpty() }
                } else {
                    false
                }
                if (hasNoData) {
                    // orEmpty turns a null tab's groups into an empty list.
                    loadProducts(newTab?.groups.orEmpty())
                }
            }
        }
    }

    override fun createInitialState(): DiscoverViewState {
        return DiscoverViewState.INITIAL
    }

    fun loadProducts(tabs: List<DiscoverGroup>) {
        // flowOn(Dispatchers.IO) runs the fetches and the onEach state updates on the IO
        // dispatcher, while collect only drains the flow inside viewModelScope.
        viewModelScope.launch {
            // distinctBy fetches an id once even if it appears in two groups. flattenMerge runs
            // the per-category flows concurrently, so results arrive in completion order, not list
            // order.
            tabs.flatMap { group ->
                group.categories.filterIsInstance<DiscoverCategory.CategoryWithProducts>()
            }.distinctBy { it.categoryId }.asFlow().map(
                GroupCategoryProductsSuspendLambda(discoverRepository)
            ).flattenMerge().onEach { updatedCategory ->
                setState {
                    // Every CategoryWithProducts with the result's categoryId is replaced, in
                    // every tab and group, which is why one fetch per id suffices. Other category
                    // kinds stay unchanged.
                    copy(
                        tabs = this.tabs.map { oldTabGroup ->
                            oldTabGroup.copy(
                                groups = oldTabGroup.groups.map { oldGroup ->
                                    oldGroup.copy(
                                        categories = oldGroup.categories.map { category ->
                                            category.transformIf(
                                                { it is DiscoverCategory.CategoryWithProducts && it.categoryId == updatedCategory.categoryId },
                                                { updatedCategory }
                                            )
                                        }
                                    )
                                }
                            )
                        }.toSet()
                    )
                }
            }.flowOn(Dispatchers.IO).collect()
        }
    }
}
