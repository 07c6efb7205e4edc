/*
 * Drives product loading from selectedSort. Each non-null value first copies its selectedSortParam
 * into state, then replaces the running products flow with one built for that value.
 */
package discover.category

import com.bralatro.mobile.android.invest.presentation.features.discover.category.DiscoverCategoryViewModel
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach

class ObserveSortParamsCoroutine(
    private val viewModel: DiscoverCategoryViewModel,
) {
    suspend operator fun invoke() {
        viewModel.selectedSort
            .filterNotNull()
            .onEach {
                viewModel.setState {
                    copy(
                        selectedSortParam = it.selectedSortParam,
                    )
                }
            }
            .flatMapLatest { splitSortingPageKeyViewState ->
                viewModel.buildProductsFlow(splitSortingPageKeyViewState)
            }
            .collect()
    }
}
