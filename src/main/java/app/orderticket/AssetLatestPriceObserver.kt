/*
 * Turns a product status result into a view-model state change: on success the ticket's limit
 * order price becomes the product's mid price amount, and on failure that field is set to an empty
 * string.
 */
package app.orderticket

import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewState as OrderTicketState
import com.bralatro.mobile.android.invest.presentation.features.orderticket.OrderTicketViewModel
import invest.product.ProductStatus

internal class AssetLatestPriceObserver(private val viewModel: OrderTicketViewModel) {

    suspend fun onResult(result: Result<ProductStatus>) =
        result.fold(
            onSuccess = {
                viewModel.setState(LatestPriceUpdater(it))
            },
            onFailure = {
                viewModel.setState(PriceErrorResetter)
            }
        )

    private class LatestPriceUpdater(private val product: ProductStatus) : (OrderTicketState) -> OrderTicketState {
        override fun invoke(state: OrderTicketState) = state.copy(limitOrderPrice = product.price.mid.amount)
    }

    /**
     * A failure changes nothing else on the ticket; only the limit price is emptied, so an earlier
     * price is not kept.
     */
    private object PriceErrorResetter : (OrderTicketState) -> OrderTicketState {
        override fun invoke(state: OrderTicketState) =
            state.copy(limitOrderPrice = "")
    }
}
