/*
 * Switches the list to another sort option. Invoking it first applies ClearSortingState to the
 * view model, which marks the list as loading with no products and with the end of pagination not
 * reached. It then writes a SortingPageKeyViewState into selectedSort, holding the chosen option
 * and a null page key. The state reset always happens before the sort value is stored.
 */
package discover.category

import com.bralatro.mobile.android.invest.data.api.model.ProductCategorySortParams
import com.bralatro.mobile.android.invest.presentation.features.discover.category.DiscoverCategoryViewModel

class SelectSortingParamContinuation(
    private val viewModel: DiscoverCategoryViewModel,
    private val params: ProductCategorySortParams,
) {
    /**
     * Keeps every other field of the state, such as the category name and the sort options, as it
     * was.
     */
    object ClearSortingState : (DiscoverCategoryViewState) -> DiscoverCategoryViewState {
        override fun invoke(
            state: DiscoverCategoryViewState,
        ): DiscoverCategoryViewState {
            return state.copy(
                isLoading = true,
                products = listOf(),
                isEndOfPaginationReached = false,
            )
        }
    }

    operator fun invoke() {
        viewModel.setState(
            ClearSortingState
        )

        // Retries until the new sort selection is stored without losing a concurrent update.
        while (true) {
            val item = viewModel.selectedSort.value
            val newParams = SortingPageKeyViewState(
                nextPageKey = null,
                selectedSortParam = params,
            )

            // The new value does not depend on the item read, so a failed swap only repeats the
            // read and tries again.
            if (viewModel.selectedSort.compareAndSet(item, newParams)) {
                return
            }
        }
    }
}
