/*
 * Watches the saved product id and streams that product's price into the view model's state. A
 * failed result replaces the price with null instead of stopping the stream. The flow is built
 * here and handed to the view model's observe.
 */
package nortefen.ui

import app.core.conditionalSuccessFilter
import com.bralatro.mobile.android.invest.presentation.common.nortefen.AssetPriceViewModel
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.CoroutineScope

class PriceUpdatesObserver(
    private val viewModel: AssetPriceViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = observePriceUpdates()

    suspend fun observePriceUpdates() {
        val productId = viewModel.savedStateHandle.getStateFlow<String?>("product_id", null)
        // filterNotNull holds off any request until a product id is saved, and flatMapLatest drops
        // the previous product's price stream as soon as a new id arrives.
        val flow = productId.filterNotNull().flatMapLatest { viewModel.priceSource.getPrice(it, null) }.conditionalSuccessFilter()

        viewModel.observe(flow.onEach { result ->
            if (result.exceptionOrNull() == null) {
                viewModel.setState {
                    // getOrThrow cannot throw here because this branch runs only when
                    // exceptionOrNull is null.
                    val priceStatus = result.getOrThrow()
                    AssetPriceViewState(price = priceStatus.price.money)
                }
            } else {
                viewModel.setState {
                    AssetPriceViewState(price = null)
                }
            }
        })
    }
}
