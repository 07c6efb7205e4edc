/*
 * Reducer that returns a copy of the view state with the given batch prices applied to its
 * products, leaving every other field unchanged.
 */
package discover.category

import com.bralatro.mobile.android.invest.data.api.model.BatchProductPriceDTO
import pricing.applyBatchPrices

class PricesUpdateReducer(
    private val prices: Map<String, BatchProductPriceDTO>,
) : (DiscoverCategoryViewState) -> DiscoverCategoryViewState {
    override fun invoke(
        state: DiscoverCategoryViewState,
    ): DiscoverCategoryViewState {
        return state.copy(
            products = state.products.applyBatchPrices(
                batchPrices = prices,
            )
        )
    }
}
