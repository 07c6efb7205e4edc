/*
 * Rebuilds the products flow from the current selectedSort value and collects it until it
 * completes, suspending the caller. When selectedSort holds null, it does nothing.
 */
package discover.category

import com.bralatro.mobile.android.invest.presentation.features.discover.category.DiscoverCategoryViewModel
import kotlinx.coroutines.flow.collect

class RetryLastRequestContinuation(
    private val viewModel: DiscoverCategoryViewModel,
) {
    suspend operator fun invoke() {

        viewModel.selectedSort.value?.let {
            val productsFlow = viewModel.buildProductsFlow(
                sortParams = it
            )
            productsFlow.collect()
        }
    }
}
