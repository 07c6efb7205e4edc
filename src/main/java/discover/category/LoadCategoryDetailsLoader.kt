/*
 * Loads the details of the currently selected category, stores its sort options and then selects
 * the first one. On failure it stops loading and shows the empty error state.
 */
package discover.category

import androidx.lifecycle.viewModelScope
import com.bralatro.mobile.android.invest.presentation.features.discover.category.DiscoverCategoryViewModel
import kotlinx.coroutines.launch

internal suspend inline fun DiscoverCategoryViewModel.LoadCategoryDetailsLoader() {
    repository.productCategoryDetails(selectedCategoryId.value)
        .onSuccess { data ->
            setState { copy(sortParams = data.sortParams) }
            // This is null when the category has no sort options, and the null is still passed on.
            val firstSortParam = data.sortParams.firstOrNull()
            // The selection is launched in viewModelScope, so this function returns without
            // waiting for it.
            viewModelScope.launch { selectSortingParam(firstSortParam) }
        }
        .onFailure {
            setState { copy(isLoading = false, errorState = CategoryLoadState.Empty) }
        }
}
