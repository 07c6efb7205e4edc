/*
 * Requests the next page using the page key of the last loaded product. With no key, or a blank
 * one, it marks pagination as ended. Otherwise it sets loading and writes the key into
 * selectedSort, which ObserveSortParamsCoroutine turns into a new products flow.
 */
package discover.category

import com.bralatro.mobile.android.invest.presentation.features.discover.category.DiscoverCategoryViewModel
import kotlinx.coroutines.flow.update

internal class LoadNextPageAction(
    private val viewModel: DiscoverCategoryViewModel
) {
    operator fun invoke() {
        val nextPageKey = viewModel.uiState.value.products.lastOrNull()?.nextPageKey
        when {
            nextPageKey.isNullOrBlank() -> viewModel.setState {
                copy(isEndOfPaginationReached = true)
            }
            else -> {
                viewModel.setState { copy(isLoading = true) }
                // A null sort stays null, so no new products flow is started from it.
                viewModel.selectedSort.update { sortParam ->
                    sortParam?.copy(nextPageKey = nextPageKey)
                }
            }
        }
    }
}
