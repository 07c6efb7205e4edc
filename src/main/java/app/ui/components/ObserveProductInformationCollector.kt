/*
 * Joins the view model's visibility flag, product flow and product-status flow into one stream of
 * combined results. Each combined result is turned into label text before the view model observes
 * the stream.
 */
package app.ui.components

import com.bralatro.mobile.android.invest.presentation.common.LatestPriceUpdateTimeViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlin.Unit
import kotlinx.coroutines.flow.onEach

class ObserveProductInformationCollector(
    private val viewModel: LatestPriceUpdateTimeViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val productRepository = viewModel.productRepository
        val productId = viewModel.productId
        // combine emits only after all three flows have emitted, then again on any change;
        // isUpdateTimeVisible becomes ignoreMixedPrice.
        val productInformation = combine(
            viewModel.isUpdateTimeVisible,
            productRepository.watchProduct(productId, false),
            productRepository.productStatusFlow(productId, null),
            CombineProductFlowsCoroutine(),
        )
        viewModel.observe(productInformation.onEach(BuildLastPriceLabelCoroutine(viewModel)))
    }
}
